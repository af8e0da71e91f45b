/*
 * Image input stream over a plain InputStream that copies bytes into a StreamMemoryCache on demand
 * and serves reads from that cache at streamPos. Reads pull from the source only as much as is
 * needed to reach the requested bytes, and flushBefore lets the cache drop bytes before the
 * flushed position.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class BufferedStreamInput extends ImageInputStreamBase {

    public final StreamMemoryCache buffer;
    public final InputStream inputStream;

    public BufferedStreamInput(InputStream stream) {
        this.buffer = new StreamMemoryCache();
        if (stream == null) {
            throw new IllegalArgumentException("stream == null!");
        }
        this.inputStream = stream;
    }

    @Override
    public final int read2() throws IOException {
        bitOffset = 0;
        // If the position is past the cached end, it loads the gap plus the byte itself, e.g.
        // cached length 10 and streamPos 12 loads 3 bytes; a short load means end of stream.
        if (this.streamPos >= this.buffer.length) {
            int i = (int)(this.streamPos - this.buffer.length + 1);
            if (this.buffer.loadFromStream(this.inputStream, i) < i) {
                return -1;
            }
        }
        int value = this.buffer.readByte(this.streamPos);
        if (value >= 0) {
            this.streamPos++;
        }
        return value;
    }

    @Override
    public final void close() throws IOException {
        // Drops the cached bytes and resets the length; the source InputStream is not closed by
        // this method.
        checkClosed();
        closed = true;
        this.buffer.cache.clear();
        this.buffer.length = 0L;
    }

    @Override
    public void flushBefore(long delta) throws IOException {
        // The super call updates flushedPos first, so the cache frees bytes up to the new flushed
        // position.
        super.flushBefore(delta);
        long flushed = this.flushedPos;
        this.buffer.freeBefore(flushed);
    }

    @Override
    public final int read(byte[] b, int off, int len) throws IOException {
        bitOffset = 0;
        if (this.streamPos >= this.buffer.length) {
            // Requests enough bytes to cover the gap plus len; the count returned from the cache,
            // not the load, decides how far streamPos moves.
            this.buffer.loadFromStream(this.inputStream, (int)(this.streamPos - this.buffer.length + (long)len));
        }
        int count = this.buffer.readBytes(this.streamPos, b, off, len);
        if (count > 0) {
            this.streamPos += (long)count;
        }
        return count;
    }
}
