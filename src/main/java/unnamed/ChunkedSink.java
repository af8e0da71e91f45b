/*
 * Writes a request body in HTTP/1.1 chunked transfer encoding onto the exchange's buffered sink.
 * Each non-empty write emits one chunk: a hexadecimal size line, CRLF, the data and CRLF. close
 * writes the terminating chunk, detaches the forwarding timeout and sets the exchange state to 3.
 * After close, flush does nothing and write throws.
 */
package unnamed;

import okio.Buffer;

public final class ChunkedSink implements SeekResult {
    public boolean closed;
    public final Http1Exchange exchange;
    public final ForwardingTimeout timeout;

    public ChunkedSink(Http1Exchange exchange) {
        this.exchange = exchange;
        this.timeout = new ForwardingTimeout(exchange.bufferedSink.sink.timeout());
    }

    @Override // unnamed.SeekResult
    public final synchronized void close() {
        if (this.closed) {
            return;
        }
        // Setting closed first makes later close calls return early, so the terminator is written
        // only once.
        this.closed = true;
        RealBufferedSink realBufferedSink = this.exchange.bufferedSink;
        // A zero-size chunk followed by an empty trailer line ends the chunked body.
        realBufferedSink.writeUtf8("0\r\n\r\n");
        Http1Exchange.detachTimeout(this.exchange, this.timeout);
        this.exchange.state = 3;
    }

    @Override // unnamed.SeekResult
    public final synchronized void flush() {
        if (this.closed) {
            return;
        }
        this.exchange.bufferedSink.flush();
    }

    @Override // unnamed.SeekResult
    public final Timeout timeout() {
        return this.timeout;
    }

    @Override // unnamed.SeekResult
    public final void write(Buffer source, long byteCount) {
        CommonUtils3.requireNonNullParameter(source, "source");
        if (!(!this.closed)) {
            throw new IllegalStateException("closed".toString());
        }
        // A zero-byte write is skipped because emitting a chunk of size 0 would end the body
        // early.
        if (byteCount == 0) {
            return;
        }
        // Chunk size line: hexadecimal length of the chunk
        RealBufferedSink sizeSink = this.exchange.bufferedSink;
        if (sizeSink.closed) {
            throw new IllegalStateException("closed");
        }
        // For example, a 255-byte write produces the size line "ff", followed by CRLF and the 255
        // bytes.
        sizeSink.buffer.writeHexadecimalUnsignedLong(byteCount);
        sizeSink.emitCompleteSegments();
        RealBufferedSink realBufferedSink = this.exchange.bufferedSink;
        realBufferedSink.writeUtf8("\r\n");
        realBufferedSink.write(source, byteCount);
        realBufferedSink.writeUtf8("\r\n");
    }
}
