/*
 * Works as a sink in one of two modes, fixed at construction. In mode 0, writes are compressed
 * through a Deflater into a RealBufferedSink built over the given Buffer. In mode 1, writes go
 * straight to an HttpStreamCodec's sink under a ForwardingTimeout, and closing marks the codec's
 * state. The sink and deflater fields hold different types per mode, and every method branches on
 * mode before casting them. In mode 0, write feeds input and deflate drains it; close runs finish,
 * drain, end and sink close in that order.
 */
package unnamed;

import java.io.IOException;
import java.util.zip.Deflater;
import okio.Buffer;

public final class DeflaterSink implements SeekResult {
    // Shared fields; their meaning depends on the mode
    public final Object sink;
    /**
     * Holds the Deflater in mode 0 and the HttpStreamCodec being written through in mode 1.
     */
    public final Object deflater;
    /**
     * Makes a second close a no-op in both modes; in mode 1, write also refuses data and flush
     * does nothing once it is set.
     */
    public boolean closed;
    public final int mode;

    // Mode 0: compresses into a buffered sink
    public DeflaterSink(Buffer sink, Deflater deflater) {
        this.mode = 0;
        // The Buffer is wrapped in a RealBufferedSink; compressed bytes land in that wrapper's
        // buffer and are emitted downstream from there.
        RealBufferedSink bufferedSink = DescriptorResolver2.toBufferedSink(sink);
        this.sink = bufferedSink;
        this.deflater = deflater;
    }

    // Mode 1: forwards writes to the codec's sink
    public DeflaterSink(HttpStreamCodec delegate) {
        this.mode = 1;
        this.deflater = delegate;
        // The codec's underlying sink timeout is wrapped in a ForwardingTimeout so that close can
        // later detach it from the codec.
        Timeout timeout = delegate.sink.sink.timeout();
        this.sink = new ForwardingTimeout(timeout);
    }

    /**
     * Drains the deflater into writable segments of the buffered sink's buffer until a call
     * produces no bytes and the deflater needs more input. With syncFlush it passes flush mode 2,
     * which is Deflater.SYNC_FLUSH, so all pending output is forced out; otherwise the default
     * no-flush call is used. The casts assume mode 0.
     */
    public void deflate(boolean syncFlush) {
        try {
            RealBufferedSink realSink = (RealBufferedSink) this.sink;
            Buffer buffer = realSink.buffer;
            while (true) {
                // A segment with at least one free byte is requested, and 8192 is the segment
                // capacity, so 8192 minus limit is the free tail; for example, limit 5000 leaves
                // 3192 bytes for the deflater.
                Segment s = buffer.writableSegment$okio(1);
                Deflater deflater = (Deflater) this.deflater;
                byte[] dst = s.data;
                int len;
                try {
                    if (syncFlush) {
                        len = deflater.deflate(dst, s.limit, 8192 - s.limit, 2);
                    } else {
                        len = deflater.deflate(dst, s.limit, 8192 - s.limit);
                    }
                } catch (NullPointerException e) {
                    throw new IOException("Deflater already closed", e);
                }
                // Output moves the segment limit and the buffer size forward together, and then
                // the complete segments are emitted downstream.
                if (len > 0) {
                    s.limit += len;
                    buffer.setSize$okio(buffer.size() + len);
                    realSink.emitCompleteSegments();
                } else if (deflater.needsInput()) {
                    // A segment that received no bytes at all is popped and returned to the pool
                    // instead of staying in the buffer empty.
                    if (s.pos == s.limit) {
                        buffer.head = s.pop();
                        SegmentPool.recycle(s);
                    }
                    return;
                }
            }
        } catch (Throwable thrown) {
            // Checked exceptions such as IOException pass through rethrow unchanged, even though
            // no throws clause is declared.
            throw rethrow(thrown);
        }
    }

    @Override
    public final void close() {
        try {
            // Each step has its own try block, so a failure in one still lets the later ones run;
            // only the first failure is kept and rethrown.
            if (mode == 0) {
                Deflater deflater = (Deflater) this.deflater;
                if (closed) {
                    return;
                }
                Throwable th = null;
                try {
                    // finish marks the end of input, so deflate(false) writes the trailing
                    // compressed bytes before end releases the deflater.
                    deflater.finish();
                    deflate(false);
                } catch (Throwable t) {
                    th = t;
                }
                try {
                    deflater.end();
                } catch (Throwable t) {
                    if (th == null) {
                        th = t;
                    }
                }
                try {
                    RealBufferedSink rbs = (RealBufferedSink) this.sink;
                    rbs.close();
                } catch (Throwable t) {
                    if (th == null) {
                        th = t;
                    }
                }
                // closed is set even when a step failed, so calling close again returns at once.
                closed = true;
                if (th != null) {
                    throw th;
                }
                return;
            }
            if (closed) return;
            // The flag is set before the timeout is detached and the codec state is set to 3, so a
            // second close does neither again.
            closed = true;
            HttpStreamCodec delegate = (HttpStreamCodec) this.deflater;
            ForwardingTimeout timeout = (ForwardingTimeout) this.sink;
            HttpStreamCodec.detachTimeout(delegate, timeout);
            delegate.state = 3;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final void flush() {
        if (mode == 0) {
            // A sync flush makes the deflater emit everything buffered so far before the
            // downstream sink is flushed.
            deflate(true);
            RealBufferedSink rbs = (RealBufferedSink) this.sink;
            rbs.flush();
        } else {
            if (closed) return;
            HttpStreamCodec delegate = (HttpStreamCodec) this.deflater;
            delegate.sink.flush();
        }
    }

    @Override
    public final Timeout timeout() {
        // Mode 0 reports the timeout of the sink wrapped by the buffered sink, and mode 1 reports
        // the forwarding timeout created in its constructor.
        if (mode == 0) {
            RealBufferedSink rbs = (RealBufferedSink) this.sink;
            return rbs.sink.timeout();
        } else {
            return (ForwardingTimeout) this.sink;
        }
    }

    @Override
    public String toString() {
        if (mode == 0) {
            RealBufferedSink rbs = (RealBufferedSink) this.sink;
            return "DeflaterSink(" + rbs + ")";
        } else {
            return super.toString();
        }
    }

    @Override
    public final void write(Buffer source, long j) {
        // In mode 0, exactly j bytes are consumed from source and fed to the deflater one head
        // segment at a time.
        Object thisDeflater = this.deflater;
        int mode = this.mode;
        if (mode == 0) {
            CommonUtils3.requireNonNullParameter(source, "source");
            // This enforces 0 <= j <= source size before any byte is consumed.
            CommonUtils.checkBounds(source.size(), 0L, j);
            long remaining = j;
            while (remaining > 0) {
                Deflater d = (Deflater) thisDeflater;
                Segment head = source.head;
                CommonUtils3.requireNonNull(head);
                // Each pass takes the smaller of what remains and what is left in the head
                // segment. For example, j = 10000 with a head holding 8192 bytes feeds 8192 now
                // and 1808 on the next pass.
                int len = (int) Math.min(remaining, (long) (head.limit - head.pos));
                d.setInput(head.data, head.pos, len);
                // deflate(false) returns only once the deflater needs input again, meaning it has
                // taken this whole slice. The source size and head position can then be moved past
                // it, and the segment can be recycled.
                deflate(false);
                source.setSize$okio(source.size() - len);
                head.pos += len;
                // A fully consumed head segment is unlinked from the source and recycled.
                if (head.pos == head.limit) {
                    source.head = head.pop();
                    SegmentPool.recycle(head);
                }
                remaining -= len;
            }
        } else {
            CommonUtils3.requireNonNullParameter(source, "source");
            if (closed) throw new IllegalStateException("closed");
            long size = source.size();
            byte[] bytes = HttpUtil.EMPTY_BYTES;
            // Negative counts and counts larger than the source size are rejected before anything
            // is forwarded to the codec's sink.
            if (j < 0 || 0 > size || size < j) throw new ArrayIndexOutOfBoundsException();
            HttpStreamCodec delegate = (HttpStreamCodec) thisDeflater;
            delegate.sink.write(source, j);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
