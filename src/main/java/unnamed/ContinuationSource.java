/*
 * Presents the payloads of CONTINUATION frames as one byte stream, reading the next frame header
 * only when the current frame's bytes are used up. Length, flags, stream id and remaining count
 * persist between read calls, so a frame can be consumed over several reads. Padding is skipped
 * before each new header, and end of stream is reported once a frame flagged END_HEADERS has been
 * drained.
 */
package unnamed;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;
import okio.Buffer;

/**
 * Reads a header block that continues over HTTP/2 CONTINUATION frames.
 */
public final class ContinuationSource implements ByteStreamSource {
    public final RealSource source;
    public int length;
    public int flags;
    public int streamId;
    public int padding;
    /**
     * Bytes of the current frame's payload not yet handed out; zero makes read fetch the next
     * frame header.
     */
    public int remaining;

    public ContinuationSource(RealSource source) {
        CommonUtils3.requireNonNullParameter(source, "source");
        this.source = source;
    }

    @Override
    public long read(Buffer sink, long byteCount) {
        try {
            CommonUtils3.requireNonNullParameter(sink, "sink");
            while (this.remaining == 0) {
                this.source.skip(this.padding);
                this.padding = 0;
                // Flag 0x4 is END_HEADERS: the block ended with the frame just drained, so -1 is
                // returned without reading further.
                if ((this.flags & 4) != 0) {
                    return -1L;
                }
                final int previousStreamId = this.streamId;
                final int length = ByteUtils.readMedium(this.source);
                this.remaining = length;
                this.length = length;

                final int type = this.source.readByte() & 255;
                this.flags = this.source.readByte() & 255;
                Logger logger = FrameReader.logger;
                if (logger.isLoggable(Level.FINE)) {
                    ByteSequence preface = FrameFormatter.PREFACE;
                    logger.fine(FrameFormatter.formatFrameHeader(this.streamId, this.length, type, this.flags, true));
                }
                // The top bit of the stream id is reserved, so it is masked off before the
                // comparison below.
                final int newStreamId = this.source.readInt() & 0x7fffffff;
                this.streamId = newStreamId;
                if (type != 9) {
                    throw new IOException(type + " != TYPE_CONTINUATION");
                }
                if (newStreamId != previousStreamId) {
                    throw new IOException("TYPE_CONTINUATION streamId changed");
                }
            }
            // Reads at most what is left in this frame, so header bytes of the next frame are
            // never returned as payload; with remaining 5 and byteCount 8192, at most 5 bytes are
            // read.
            long read = this.source.read(sink, Math.min(byteCount, this.remaining));
            if (read == -1L) {
                return -1;
            }
            this.remaining -= (int) read;
            return read;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public SourceTimeout timeout() {
        return source.source.timeout();
    }

    @Override
    public void close() {
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
