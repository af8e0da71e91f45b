/*
 * Serves bytes first from a pooled byte array, between a start position and an end limit, and then
 * from the wrapped stream. Once the buffered bytes are used up or skipped past, or the stream is
 * closed, recycle drops the array and hands it back to the ScratchBufferHolder. Every later call
 * then goes straight to source. Mark and reset only take effect after that switch.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class PooledBufferInputStream extends InputStream {
    public final int limit;
    public final InputStream source;
    public final ScratchBufferHolder pool;
    public byte[] buffer;
    public int position;

    /**
     * The fourth argument sets the starting read position and the fifth sets the exclusive end of
     * buffered data.
     */
    public PooledBufferInputStream(ScratchBufferHolder pool, InputStream source, byte[] buffer, int limit, int pos) {
        this.pool = pool;
        this.source = source;
        this.buffer = buffer;
        this.position = limit;
        this.limit = pos;
    }

    @Override
    public int read() throws IOException {
        byte[] buffer = this.buffer;
        if (buffer != null) {
            int pos = this.position;
            this.position = pos + 1;
            byte value = buffer[pos];
            if (this.position >= limit) {
                recycle();
            }
            // Masking to 0..255 keeps a 0xFF byte from being read as -1, the end-of-stream value.
            return value & 0xFF;
        } else {
            return source.read();
        }
    }

    @Override
    public int read(byte[] b) throws IOException {
        return read(b, 0, b.length);
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        byte[] buffer = this.buffer;
        if (buffer != null) {
            int pos = this.position;
            int currentLimit = limit;
            int available = currentLimit - pos;
            // Reads never cross from buffer into source in one call: with limit 10, position 7 and
            // len 5, only 3 bytes are copied and 3 is returned, and the next call reads from
            // source.
            if (len > available) len = available;
            System.arraycopy(buffer, pos, b, off, len);
            this.position += len;
            if (this.position >= currentLimit) {
                recycle();
            }
            return len;
        } else {
            return source.read(b, off, len);
        }
    }

    @Override
    public long skip(long n) throws IOException {
        long totalSkipped = 0;
        if (buffer != null) {
            long available = limit - position;
            // Example: 4 buffered bytes and n = 10 recycles the buffer, skips 6 more in source and
            // returns 4 plus whatever source skipped.
            if (available > n) {
                this.position += (int) n;
                return n;
            } else {
                recycle();
                n -= available;
                totalSkipped = available;
            }
        }
        if (n > 0) {
            totalSkipped += source.skip(n);
        }
        return totalSkipped;
    }

    public void recycle() {
        byte[] buf = this.buffer;
        if (buf != null) {
            // Clearing the field before release means a second recycle does nothing, so an array
            // is never handed back twice.
            this.buffer = null;
            ScratchBufferHolder holder = this.pool;
            if (holder != null) {
                holder.releaseInputBuffer(buf);
            }
        }
    }

    @Override
    public int available() throws IOException {
        if (buffer != null) {
            return limit - position;
        }
        return source.available();
    }

    @Override
    public void close() throws IOException {
        // The buffer goes back to the pool even if closing source then throws.
        recycle();
        source.close();
    }

    @Override
    public void mark(int readlimit) {
        // While buffered bytes remain, mark and reset do nothing, because the buffer cannot be
        // rewound; markSupported reports false for the same reason.
        if (buffer == null) {
            source.mark(readlimit);
        }
    }

    @Override
    public boolean markSupported() {
        return buffer == null && source.markSupported();
    }

    @Override
    public void reset() throws IOException {
        if (buffer == null) {
            source.reset();
        }
    }
}
