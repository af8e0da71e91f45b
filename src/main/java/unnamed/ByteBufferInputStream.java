/*
 * Exposes a ByteBuffer as an InputStream by reading from the buffer's own position, so each read
 * also moves that buffer for any other code holding it. mark records the current position and
 * reset returns to it; readLimit is ignored, so a mark stays valid however far reading goes.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * An {@link InputStream} that reads bytes from a {@link ByteBuffer}.
 */
public final class ByteBufferInputStream extends InputStream {
    public final ByteBuffer buffer;
    /**
     * -1 means no mark has been set, and reset throws in that case.
     */
    public int markPosition = -1;

    public ByteBufferInputStream(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public int read() {
        if (!buffer.hasRemaining()) {
            return -1;
        }
        // Masking gives 0..255, so a byte 0xFF returns 255 rather than -1, which is kept for end
        // of stream.
        return buffer.get() & 0xFF;
    }

    @Override
    public int read(byte[] bytes, int offset, int length) {
        if (!buffer.hasRemaining()) {
            return -1;
        }

        // Clamps the request to the bytes left, so asking for 10 bytes with 4 remaining copies 4
        // and returns 4.
        length = Math.min(length, buffer.remaining());
        buffer.get(bytes, offset, length);
        return length;
    }

    @Override
    public synchronized void mark(int readLimit) {
        markPosition = buffer.position();
    }

    @Override
    public boolean markSupported() {
        return true;
    }

    @Override
    public synchronized void reset() throws IOException {
        if (markPosition == -1) {
            throw new IOException("Cannot reset to unset mark position");
        }

        buffer.position(markPosition);
    }

    @Override
    public long skip(long byteCount) {
        if (!buffer.hasRemaining()) {
            return -1;
        }
        byteCount = Math.min(byteCount, buffer.remaining());
        buffer.position((int) (buffer.position() + byteCount));
        return byteCount;
    }

    @Override
    public int available() {
        return buffer.remaining();
    }
}
