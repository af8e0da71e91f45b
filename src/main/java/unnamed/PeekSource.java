/*
 * Reads ahead from an upstream buffered source without consuming it, copying bytes from the
 * upstream buffer starting at a private offset. read validates its argument and state, asks
 * upstream to buffer at least one byte past the offset, then copies what is buffered beyond it.
 * The captured head segment and its position detect whether upstream was read in the meantime.
 */
package unnamed;

import okio.Buffer;

public final class PeekSource implements ByteStreamSource {
    public final BufferedByteSource upstream;
    public final Buffer buffer;
    public BufferSegment segment;
    public int expectedSegmentPos;
    public long offset;
    public boolean closed;

    public PeekSource(BufferedByteSource upstream) {
        this.upstream = upstream;
        this.buffer = upstream.getBuffer();
        this.segment = this.buffer.head;
        this.expectedSegmentPos = this.segment != null ? this.segment.pos : -1;
    }

    @Override
    public final StreamTimeout timeout() {
        return this.upstream.timeout();
    }

    @Override
    public final long read(Buffer sink, long byteCount) {
        if (byteCount < 0L) {
            String message = StringHelper.concat(byteCount, "byteCount < 0: ");
            throw new IllegalArgumentException(message.toString());
        }
        if (closed) {
            throw new IllegalStateException("closed");
        }
        // Peeking stays valid only while the upstream head is the captured segment with its
        // position unchanged; a null captured segment means nothing was buffered when this source
        // was made.
        if (!(this.segment == null || segment == buffer.head && expectedSegmentPos == buffer.head.pos)) {
            throw new IllegalStateException("Peek source is invalid because upstream source was used");
        }
        if (byteCount == 0L) {
            return 0L;
        }
        // Requesting offset+1 bytes guarantees one unread byte; false means upstream is exhausted,
        // so -1 is returned.
        if (!this.upstream.request(this.offset + 1L)) {
            return -1L;
        }
        if (segment == null && buffer.head != null) {
            segment = buffer.head;
            this.expectedSegmentPos = segment.pos;
        }

        // For byteCount 100, buffer size 30 and offset 10, this copies 20 bytes and moves offset
        // to 30.
        long toCopy = Math.min(byteCount, this.buffer.size() - this.offset);
        buffer.copyTo(sink, offset, toCopy);
        this.offset += toCopy;
        return toCopy;
    }

    @Override
    public final void close() {
        this.closed = true;
    }
}
