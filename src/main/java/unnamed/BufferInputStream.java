/*
 * Adapts three byte sources to InputStream, with every method dispatching on kind. An okio Buffer
 * is read directly, and a ByteBuffer is read from its position to its limit. A RealSource has its
 * own buffer refilled from the underlying source, up to 8192 bytes at a time, only when that
 * buffer is empty. Reads return -1 at the end of data. RealSource calls throw IOException once it
 * is closed.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import okio.Buffer;

/**
 * InputStream over one of three sources chosen by kind: 0 is a Buffer, 1 is a ByteBuffer, and any
 * other value is a RealSource. kind must match the runtime type of source, or the casts throw
 * ClassCastException.
 */
public final class BufferInputStream extends InputStream
{
    public final int kind;

    public final Object source;

    /**
     * The caller's kind picks the cast used by every later call, so it must match the source.
     */
    public BufferInputStream(BufferedSource bufferedSource, int kind)
    {
        this.kind = kind;
        this.source = bufferedSource;
    }

    /**
     * A ByteBuffer source always gets kind 1.
     */
    public BufferInputStream(ByteBuffer byteBuffer)
    {
        this.kind = 1;
        this.source = byteBuffer;
    }


    @Override
    public int available() throws IOException {
        int min;
        switch (this.kind) {
            case 0:
                Buffer buffer2 = (Buffer) this.source;
                // Clamped to int, so a buffer larger than Integer.MAX_VALUE bytes reports
                // Integer.MAX_VALUE.
                min = (int) Math.min(buffer2.size(), Integer.MAX_VALUE);
                break;
            case 1:
                min = ((ByteBuffer) this.source).remaining();
                break;
            default:
                RealSource realSource = (RealSource) this.source;
                if (realSource.closed) {
                    throw new IOException("closed");
                }
                // Counts only bytes already buffered and does not pull from the underlying source.
                min = (int) Math.min(realSource.buffer.size, Integer.MAX_VALUE);
                break;
        }
        return min;
    }


    @Override
    public void close() throws IOException {
        // Kind 0 leaves the Buffer untouched and kind 2 closes the RealSource. Other kinds use
        // InputStream.close, which does nothing.
        switch (this.kind) {
            case 0:
                return;
            case 2:
                ((RealSource) this.source).close();
                return;
            default:
                super.close();
                return;
        }
    }

    @Override
    public int read() throws IOException {
        switch (this.kind) {
            case 0:
                Buffer buffer2 = (Buffer) this.source;
                if (buffer2.size() <= 0) {
                    return -1;
                }
                // Masking with 255 turns a byte such as 0xFF (-1 as a Java byte) into 255, so it
                // cannot be mistaken for end of stream.
                return buffer2.readByte() & 255;
            case 1:
                ByteBuffer byteBuffer = (ByteBuffer) this.source;
                if (!byteBuffer.hasRemaining()) {
                    return -1;
                }
                return byteBuffer.get() & 255;
            default:
                RealSource realSource = (RealSource) this.source;
                if (realSource.closed) {
                    throw new IOException("closed");
                }
                Buffer buffer22 = realSource.buffer;
                // Refills only when the buffer is empty, and -1 from the underlying source means
                // end of data.
                if (buffer22.size() == 0 && realSource.source.read(buffer22, 8192L) == -1) {
                    return -1;
                }
                return buffer22.readByte() & 255;
        }
    }

    @Override
    public int read(byte[] data, int offset, int byteCount) throws IOException {
        int min;
        switch (this.kind) {
            case 0:
                CommonUtils3.checkNotNull(data, "sink");
                return ((Buffer) this.source).read(data, offset, byteCount);
            case 1:
                ByteBuffer byteBuffer = (ByteBuffer) this.source;
                if (!byteBuffer.hasRemaining()) {
                    min = -1;
                } else {
                    // Copies at most what remains. Example: byteCount 100 with 40 remaining copies
                    // 40 and advances the position by 40.
                    min = Math.min(byteCount, byteBuffer.remaining());
                    byteBuffer.get(data, offset, min);
                }
                return min;
            default:
                RealSource realSource = (RealSource) this.source;
                CommonUtils3.checkNotNull(data, "data");
                if (realSource.closed) {
                    throw new IOException("closed");
                }
                // The offset and count are checked against the array length before any read.
                CommonUtils.checkOffsetAndCount(data.length, offset, byteCount);
                Buffer buffer2 = realSource.buffer;
                if (buffer2.size() == 0 && realSource.source.read(buffer2, 8192L) == -1) {
                    return -1;
                }
                // May return fewer bytes than byteCount, because only one refill is attempted per
                // call.
                return buffer2.read(data, offset, byteCount);
        }
    }

    private final void releaseResources() {
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 0:
                // Names the wrapped source followed by .inputStream().
                return ((Buffer) this.source) + ".inputStream()";
            case 2:
                return ((RealSource) this.source) + ".inputStream()";
            default:
                return super.toString();
        }
    }
}
