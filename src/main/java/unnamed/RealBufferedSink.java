/*
 * Buffers writes in an okio Buffer in front of the sink. Each write method checks the closed flag,
 * appends to the buffer, then calls emitCompleteSegments, which passes on everything except a
 * partly filled tail segment. flush passes on every buffered byte and then flushes the sink, and
 * close does the same before closing the sink once. Checked exceptions from the source or the sink
 * are rethrown unchanged through sneakyThrow.
 */
package unnamed;

import java.io.EOFException;
import java.nio.ByteBuffer;
import okio.Buffer;

public final class RealBufferedSink implements BufferedSink {
    public final Buffer buffer;
    /**
     * close sets this even when writing or closing failed, so later writes throw and a second
     * close does nothing.
     */
    public boolean closed;
    public final SeekResult sink;

    public RealBufferedSink(SeekResult sink) {
        CommonUtils3.requireNonNullParameter(sink, "sink");
        this.sink = sink;
        this.buffer = new Buffer();
    }

    public final BufferedSink emitCompleteSegments() {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        Buffer buffer = this.buffer;
        long completeSegmentByteCount = buffer.size();
        // An empty buffer has no head segment, so it is handled before the segment walk.
        if (completeSegmentByteCount == 0) {
            completeSegmentByteCount = 0;
        } else {
            Segment segment = buffer.head;
            CommonUtils3.requireNonNull(segment);
            // head.prev is the tail of the circular segment list.
            Segment segment2 = segment.prev;
            CommonUtils3.requireNonNull(segment2);
            // An owned tail below the 8192-byte segment size can still take more bytes, so it is
            // held back. For example, 10000 buffered bytes with a tail of pos 0 and limit 1808
            // emit 8192 and keep 1808.
            if (segment2.limit < 8192 && segment2.owner) {
                completeSegmentByteCount -= segment2.limit - segment2.pos;
            }
        }
        if (completeSegmentByteCount > 0) {
            this.sink.write(buffer, completeSegmentByteCount);
        }
        return this;
    }

    public final BufferedSink readFully(ByteStreamSource source, long j) {
        try {
            while (j > 0) {
                RealSource realSource = (RealSource) source;
                Buffer buffer = this.buffer;
                long read = realSource.read(buffer, j);
                // A source that ends before j bytes throws EOFException. Bytes read before that
                // point stay in the buffer or have already been emitted.
                if (read == -1) {
                    throw new EOFException();
                }
                j -= read;
                // Emitting after each read keeps complete segments from piling up in memory while
                // a large count is copied.
                emitCompleteSegments();
            }
            return this;
        } catch (Throwable thrown) {
            // A checked exception, such as the EOFException above, leaves unchanged and without
            // being declared.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final int write(ByteBuffer source) {
        CommonUtils3.requireNonNullParameter(source, "source");
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        int write2 = this.buffer.write(source);
        emitCompleteSegments();
        return write2;
    }

    @Override
    public final long readAll(ByteStreamSource source) {
        long totalBytesRead = 0;
        while (true) {
            // Reads at most 8192 bytes per call until the source reports -1. The total counts
            // bytes read into the buffer, and the partial tail may not have been emitted yet.
            long read = source.read(this.buffer, 8192L);
            if (read == -1) {
                break;
            }
            totalBytesRead += read;
            emitCompleteSegments();
        }
        return totalBytesRead;
    }

    @Override
    public final void flush() {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        Buffer okioBuffer = this.buffer;
        long size = okioBuffer.size();
        // Unlike emitCompleteSegments, this passes on the partial tail too, so the sink sees every
        // byte before it is flushed.
        if (size > 0) {
            this.sink.write(okioBuffer, size);
        }
        this.sink.flush();
    }

    @Override
    public final String toString() {
        return "buffer(" + this.sink + ')';
    }

    @Override
    public final BufferedSink writeByte(int i) {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        this.buffer.writeByte(i);
        emitCompleteSegments();
        return this;
    }

    @Override
    public final Timeout timeout() {
        return this.sink.timeout();
    }

    @Override
    public final void write(Buffer source, long byteCount) {
        CommonUtils3.requireNonNullParameter(source, "source");
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        this.buffer.write(source, byteCount);
        emitCompleteSegments();
    }

    @Override
    public final BufferedSink write(byte[] source) {
        CommonUtils3.requireNonNullParameter(source, "source");
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        this.buffer.write(source);
        emitCompleteSegments();
        return this;
    }

    @Override
    public final BufferedSink writeByteString(CharsetHolder2 byteString) {
        CommonUtils3.requireNonNullParameter(byteString, "byteString");
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        this.buffer.writeByteString(byteString);
        emitCompleteSegments();
        return this;
    }

    @Override
    public final BufferedSink writeBytesRange(int offset, int byteCount, byte[] source) {
        CommonUtils3.requireNonNullParameter(source, "source");
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        this.buffer.write(source, offset, byteCount);
        emitCompleteSegments();
        return this;
    }

    @Override
    public final boolean isOpen() {
        return !this.closed;
    }

    public final BufferedSink writeInt(int i) {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        this.buffer.writeInt(i);
        emitCompleteSegments();
        return this;
    }

    @Override
    public final BufferedSink writeLong(long v) {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        this.buffer.writeLong(v);
        emitCompleteSegments();
        return this;
    }

    @Override
    public final BufferedSink writeString(int beginIndex, int endIndex, String string) {
        CommonUtils3.requireNonNullParameter(string, "string");
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        this.buffer.writeUtf8(string, beginIndex, endIndex);
        emitCompleteSegments();
        return this;
    }

    @Override
    public final BufferedSink writeUtf8(String str) {
        CommonUtils3.requireNonNullParameter(str, "string");
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        this.buffer.writeUtf8(str);
        emitCompleteSegments();
        return this;
    }

    @Override
    public final void close() {
        try {
            Throwable th;
            SeekResult sink = this.sink;
            if (!this.closed) {
                try {
                    Buffer buffer = this.buffer;
                    long j = buffer.size();
                    if (j > 0) {
                        // A failure here is kept aside so the sink is still closed.
                        sink.write(buffer, j);
                    }
                    th = null;
                } catch (Throwable th2) {
                    th = th2;
                }
                try {
                    sink.close();
                } catch (Throwable th3) {
                    // The first failure wins, so a write error is thrown even if closing also
                    // failed.
                    if (th == null) {
                        th = th3;
                    }
                }
                this.closed = true;
                if (th != null) {
                    throw th;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so the cast is unchecked and the
        // original throwable propagates as it is. The RuntimeException return type only lets
        // callers write throw sneakyThrow(...), so the compiler treats that path as ending there.
        throw (T) thrown;
    }
}
