/*
 * Decompresses a deflate stream read from a RealSource into an okio Buffer. read calls inflateOnce
 * in a loop; each call hands the inflater the source buffer's head segment when it needs input,
 * inflates into a single writable sink segment, then skips from the source only the bytes the
 * inflater consumed, tracked in pendingInput. read returns -1 when the inflater finishes or needs
 * a dictionary, and throws EOFException if the source runs dry first. close ends the inflater and
 * closes the source once.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;
import okio.Buffer;

public final class InflaterSource implements ByteStreamSource {
    public final RealSource source;
    public final Inflater inflater;
    // Number of input bytes currently handed to the inflater.
    public int pendingInput;
    public boolean closed;

    public InflaterSource(RealSource realSource, Inflater inflater) {
        this.source = realSource;
        this.inflater = inflater;
    }

    public final long inflateOnce(Buffer buffer2, long j) throws IOException {
        CommonUtils3.requireNonNullParameter(buffer2, "sink");
        // Negative counts are rejected; a count of 0 returns 0 without touching the inflater.
        if (!(j >= 0)) {
            throw new IllegalArgumentException(CollectPreferenceLogger.concat(j, "byteCount < 0: ").toString());
        }
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        try {
            if (j == 0) {
                return 0L;
            }
            Segment S = buffer2.writableSegment$okio(1);
            // Caps output at the room left in the segment: with j 1000 and S.c 8000 this gives
            // min(1000, 192) = 192.
            int min = (int) Math.min(j, 8192 - S.c);
            boolean needsInput = this.inflater.needsInput();
            RealSource realSource = this.source;
            // New input is set only once the inflater has used up its previous input, so the same
            // bytes are never handed over twice.
            if (needsInput && !realSource.exhausted()) {
                Segment segment = realSource.buffer.head;
                CommonUtils3.requireNonNull(segment);
                int i = segment.c;
                int i2 = segment.b;
                int i3 = i - i2;
                this.pendingInput = i3;
                this.inflater.setInput(segment.a, i2, i3);
            }
            int inflate = this.inflater.inflate(S.a, S.c, min);
            int i4 = this.pendingInput;
            // Consumed bytes are what was handed over minus what is left: 500 handed with 120
            // remaining skips 380 from the source and leaves pendingInput at 120.
            if (i4 != 0) {
                int remaining = i4 - this.inflater.getRemaining();
                this.pendingInput -= remaining;
                realSource.skip(remaining);
            }
            if (inflate > 0) {
                S.c += inflate;
                buffer2.setSize$okio(buffer2.size() + inflate);
                return inflate;
            }
            if (S.b == S.c) {
                buffer2.head = S.a();
                SegmentPool.a(S);
            }
            // Zero output is not an end of stream here; read decides whether to retry.
            return 0L;
        } catch (DataFormatException e) {
            throw new IOException(e);
        }
    }

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public final void close() throws IOException {
        // A second close does nothing.
        if (this.closed) {
            return;
        }
        this.inflater.end();
        this.closed = true;
        this.source.close();
    }

    @Override
    public final long read(Buffer buffer2, long j) throws IOException {
        CommonUtils3.requireNonNullParameter(buffer2, "sink");
        // A pass that yields nothing, for example while the inflater needs more input, repeats as
        // long as the source still has bytes.
        do {
            long c = inflateOnce(buffer2, j);
            if (c > 0) {
                return c;
            }
            Inflater inflater = this.inflater;
            if (inflater.finished()) {
                return -1L;
            }
            // A stream needing a preset dictionary is ended rather than failed.
            if (inflater.needsDictionary()) {
                return -1L;
            }
        } while (!this.source.exhausted());
        throw new EOFException("source exhausted prematurely");
    }

    /**
     * Uses the timeout of the source wrapped inside the RealSource.
     */
    @Override
    public final StreamTimeout timeout() {
        return this.source.source.timeout();
    }
}
