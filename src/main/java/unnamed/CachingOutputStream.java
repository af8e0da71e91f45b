/*
 * Buffers every written byte in an in-memory sector cache and passes bytes on to the wrapped
 * stream only when flushBefore moves the flushed position forward. Until then the bytes can still
 * be read back or overwritten. Reads and writes both work through the cache at the inherited
 * streamPos. close seeks to the cache end, flushes everything, releases the stream, marks it
 * closed and empties the cache.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public final class CachingOutputStream extends SeekableOutputStream {

    public final OutputStream out;

    public final MemoryCache cache = new MemoryCache();

    /**
     * A null stream is rejected here, so later flushes can write to out without checking it.
     */
    public CachingOutputStream(OutputStream outputStream) {
        if (outputStream == null) {
            throw new IllegalArgumentException("stream == null!");
        } else {
            this.out = outputStream;
        }
    }

    @Override
    public final void close() throws IOException {
        // Seeks to the cache end and flushes the full cached length first. The sectors are cleared
        // and the length reset only after that, so nothing written is dropped from the cache
        // before it reaches out.
        long length = this.cache.length;
        seek(length);
        flushBefore(length);
        releaseStream();
        closed = true;
        this.cache.sectors.clear();
        this.cache.length = 0L;
    }

    @Override
    public void flushBefore(long position) throws IOException {
        // flushedPos is read before and after the inherited flushBefore, and the difference is the
        // span this call must copy out. For example, moving from 100 to 1300 gives a flushSize of
        // 1200.
        long beginFlushingIdx = this.flushedPos;
        super.flushBefore(position);
        long endFlushingIdx = this.flushedPos;
        int flushSize = (int) (endFlushingIdx - beginFlushingIdx);

        if (flushSize + beginFlushingIdx > this.cache.length) {
            throw new IndexOutOfBoundsException("Argument out of cache");
        }

        // the cache is split into sectors of 512 bytes
        int sectorIdx = (int) (beginFlushingIdx >> 9);
        // Continuing the example, a start of 100 gives sector 0 at offset 100. The loop then
        // writes 412 bytes from sector 0, 512 from sector 1 and 276 from sector 2, which totals
        // 1200.
        int sectorOffset = (int) (beginFlushingIdx & 511);

        // Sectors below firstSector have already been freed by an earlier flushBefore, so a flush
        // that starts there cannot be served.
        if (sectorIdx < this.cache.firstSector) {
            throw new IndexOutOfBoundsException("The requested data are already disposed");
        }

        while (flushSize > 0) {
            byte[] currentSector = (byte[]) this.cache.sectors.get(sectorIdx);
            // Only the first chunk starts mid-sector. sectorOffset is reset to 0 afterwards, so
            // each later sector is read from its start.
            int toFlush = Math.min(512 - sectorOffset, flushSize);
            this.out.write(currentSector, sectorOffset, toFlush);
            flushSize -= toFlush;
            ++sectorIdx;
            sectorOffset = 0;
        }

        // Sectors that lie wholly before the new flushed position are freed only after their bytes
        // have been written to out.
        this.cache.freeBefore(endFlushingIdx);
        this.out.flush();
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) {
        bitOffset = 0;
        // The stream position moves only when the cache reports a positive count. A zero or
        // negative result from reading past the cached data leaves streamPos where it was.
        int readed = this.cache.read(streamPos, buffer, offset, length);
        if (readed > 0) {
            streamPos = streamPos + readed;
        }
        return readed;
    }

    @Override
    public final int readByte() {
        bitOffset = 0;
        // A negative result means no byte is cached at streamPos, and the position is then left
        // unchanged.
        int result = this.cache.readByte(streamPos);
        if (result >= 0) {
            streamPos = streamPos + 1L;
        }
        return result;
    }

    @Override
    public final void write(byte[] buffer, int offset, int length) throws IOException {
        // Each write calls the inherited prepareWrite before touching the cache. It then advances
        // streamPos by the whole length, because the cache accepts the full range.
        prepareWrite();
        this.cache.write(streamPos, buffer, offset, length);
        streamPos += length;
    }

    @Override
    public final void write(int oneByte) throws IOException {
        prepareWrite();
        this.cache.writeByte(oneByte, streamPos);
        streamPos = streamPos + 1L;
    }
}
