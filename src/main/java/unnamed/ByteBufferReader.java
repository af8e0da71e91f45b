/*
 * Reads unsigned big-endian values and raw bytes from a ByteBuffer, moving its position forward
 * with each read. Built with no argument, its four-byte buffer instead serves as scratch space for
 * adding an Integer to a message digest.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;

public final class ByteBufferReader implements DataReader, Skippable {
    public final ByteBuffer buffer;

    public ByteBufferReader() {
        this.buffer = ByteBuffer.allocate(4);
    }

    public ByteBufferReader(ByteBuffer byteBuffer) {
        this.buffer = byteBuffer;
        // Sets the order on the caller's own buffer, so the buffer stays big-endian after this
        // reader is done with it.
        byteBuffer.order(ByteOrder.BIG_ENDIAN);
    }

    @Override
    public final void updateDigest(byte[] bArr, Object obj, MessageDigest messageDigest) {
        Integer num = (Integer) obj;
        // A null Integer leaves the digest untouched; bArr is not added either.
        if (num != null) {
            messageDigest.update(bArr);
            ByteBuffer byteBuffer = this.buffer;
            // The scratch buffer is shared, so the position reset and putInt run under its lock;
            // array() then holds exactly the four bytes just written.
            synchronized (byteBuffer) {
                ((Buffer) byteBuffer).position(0);
                messageDigest.update(byteBuffer.putInt(num.intValue()).array());
            }
        }
    }

    @Override
    public final short readUnsignedByte() throws ReadException {
        ByteBuffer byteBuffer = this.buffer;
        if (byteBuffer.remaining() < 1) {
            throw new ReadException();
        }
        return (short) (byteBuffer.get() & 255);
    }

    @Override
    public final int readUnsignedShort() throws ReadException {
        int high = readUnsignedByte() << 8;
        // High byte first: bytes 0x01 then 0x02 give 258.
        return readUnsignedByte() | high;
    }

    @Override
    public final long skip(long j) {
        ByteBuffer byteBuffer = this.buffer;
        // Clamps to what remains, so asking for 10 with 3 left moves 3 and returns 3.
        int iMin = (int) Math.min(byteBuffer.remaining(), j);
        ((Buffer) byteBuffer).position(byteBuffer.position() + iMin);
        return iMin;
    }

    @Override
    public final int read(int i, byte[] bArr) {
        ByteBuffer byteBuffer = this.buffer;
        int iMin = Math.min(i, byteBuffer.remaining());
        // Returns -1 both at the end of the buffer and when i is 0.
        if (iMin == 0) {
            return -1;
        }
        byteBuffer.get(bArr, 0, iMin);
        return iMin;
    }
}
