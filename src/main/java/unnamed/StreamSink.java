/*
 * Outgoing body sink for one HTTP/2 stream. Written bytes collect in a local Buffer and go to the
 * connection as data, never more at once than the stream's window, writeBytesMaximum minus
 * writeBytesTotal. write sends once 16384 bytes are buffered and flush sends everything. close
 * sends the rest with end of stream, marks the sink closed, flushes, and finishes the stream. The
 * window counters and the closed flag change under the stream's monitor.
 */
package unnamed;

import okio.Buffer;

public final class StreamSink implements SeekResult {
    public boolean closed;
    public final Buffer buffer = new Buffer();
    public final boolean outFinished;
    public final Http2Stream stream;

    public StreamSink(Http2Stream stream, boolean outFinished) {
        this.stream = stream;
        this.outFinished = outFinished;
    }

    /**
     * Waits for write window space, then sends as much of the buffer as the window allows.
     */
    public final void emitFrame(boolean outFinishedOnLastFrame) {
        long toWrite;
        boolean finishStream;
        Http2Stream http2Stream = this.stream;
        synchronized (http2Stream) {
            http2Stream.writeTimeout.enter();
            try {
                // Waits while the window is used up, unless the sink is finished or closed or the
                // stream has an error code.
                while (http2Stream.writeBytesTotal >= http2Stream.writeBytesMaximum && !this.outFinished && !this.closed) {
                    StreamErrorCode errorCode;
                    synchronized (http2Stream) {
                        errorCode = http2Stream.errorCode;
                    }
                    if (errorCode != null) {
                        break;
                    }
                    http2Stream.waitForIo();
                }
            } finally {
                http2Stream.writeTimeout.exit();
            }
            http2Stream.checkOutNotClosed();
            // With a maximum of 65535, a total of 60000 and 10000 bytes buffered, 5535 bytes go
            // now and the rest waits for another call.
            toWrite = Math.min(http2Stream.writeBytesMaximum - http2Stream.writeBytesTotal, this.buffer.size());
            // The bytes are counted against the window before the lock is released, so other
            // writers see the smaller window.
            http2Stream.setWriteBytesTotal$okhttp(http2Stream.writeBytesTotal + toWrite);
            // End of stream is flagged only on the frame that takes every buffered byte.
            finishStream = outFinishedOnLastFrame && toWrite == this.buffer.size();
        }
        this.stream.writeTimeout.enter();
        try {
            this.stream.connection.writeData(this.stream.id, finishStream, this.buffer, toWrite);
        } finally {
            this.stream.writeTimeout.exit();
        }
    }

    @Override
    public final void close() {
        boolean noError;
        Http2Stream http2Stream = this.stream;
        byte[] emptyBytes = HttpUtils.EMPTY_BYTE_ARRAY;
        synchronized (http2Stream) {
            if (this.closed) {
                return;
            }
            synchronized (http2Stream) {
                noError = this.stream.errorCode == null;
            }
        }
        if (!this.outFinished) {
            if (this.buffer.size() > 0L) {
                while (this.buffer.size() > 0L) {
                    this.emitFrame(true);
                }
            } else if (noError) {
                // With nothing buffered, an empty write still carries end of stream, unless the
                // stream has an error code.
                this.stream.connection.writeData(this.stream.id, true, null, 0L);
            }
        }
        synchronized (this.stream) {
            this.closed = true;
        }
        this.stream.connection.flush();
        this.stream.finishIfNeeded();
    }

    @Override
    public final void flush() {
        Http2Stream http2Stream = this.stream;
        byte[] emptyBytes = HttpUtils.EMPTY_BYTE_ARRAY;
        synchronized (http2Stream) {
            this.stream.checkOutNotClosed();
        }
        while (this.buffer.size() > 0L) {
            this.emitFrame(false);
            this.stream.connection.flush();
        }
    }

    @Override
    public final StreamTimeout timeout() {
        return this.stream.writeTimeout;
    }

    @Override
    public final void write(Buffer source, long byteCount) {
        NullChecks.checkParameterNotNull(source, "source");
        byte[] emptyBytes = HttpUtils.EMPTY_BYTE_ARRAY;
        this.buffer.write(source, byteCount);
        // Smaller amounts stay buffered until flush or close.
        while (this.buffer.size() >= 16384L) {
            this.emitFrame(false);
        }
    }
}
