/*
 * Wraps an image byte stream and splices a fixed run of header bytes plus one orientation byte in
 * after the source's first two bytes, leaving the rest of the source unchanged. A single bytesRead
 * counter maps each output position to a region: source bytes at positions 0–1, table bytes at
 * 2–30, the orientation byte at 31, then the source again from its third byte. Mark and reset are
 * refused because the counter cannot be rewound.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ExifOrientationInputStream extends FilterInputStream {
    public static final byte[] EXIF_HEADER = {-1, -31, 0, 28, 69, 120, 105, 102, 0, 0, 77, 77, 0, 0, 0, 0, 0, 8, 0, 1, 1, 18, 0, 2, 0, 0, 0, 1, 0};
    public static final int HEADER_LENGTH;
    public int bytesRead;
    public final byte orientation;

    @Override
    public final boolean markSupported() {
        return false;
    }

    @Override
    public final void mark(int i) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void reset() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final long skip(long j) throws IOException {
        // Skipped bytes advance the same position counter that read uses to pick a region.
        long skip = super.skip(j);
        if (skip > 0) {
            this.bytesRead = (int) (this.bytesRead + skip);
        }
        return skip;
    }

    @Override
    public final int read() throws IOException {
        int read;
        int position = this.bytesRead;
        int headerLength = 0;
        // The assignment inside the condition only runs when position is at least 2; the first
        // branch never reads headerLength.
        if (position < 2 || position > (headerLength = HEADER_LENGTH)) {
            read = super.read();
        } else if (position == headerLength) {
            read = this.orientation;
        } else {
            read = EXIF_HEADER[position - 2] & 255;
        }
        // End of stream (-1) does not advance the counter.
        if (read != -1) {
            this.bytesRead++;
        }
        return read;
    }

    @Override
    public final int read(byte[] bArr, int offset, int length) throws IOException {
        int read;
        int position = this.bytesRead;
        int headerLength = HEADER_LENGTH;
        if (position > headerLength) {
            read = super.read(bArr, offset, length);
        } else if (position == headerLength) {
            bArr[offset] = this.orientation;
            read = 1;
        } else if (position < 2) {
            // Reads at most 2 - position bytes, so the source read stops exactly where the
            // inserted bytes begin.
            read = super.read(bArr, offset, 2 - position);
        } else {
            // At position 2 with length 100 this copies min(29, 100) = 29 table bytes; a smaller
            // length copies part of the table and the next call continues from there.
            read = Math.min(headerLength - position, length);
            System.arraycopy(EXIF_HEADER, this.bytesRead - 2, bArr, offset, read);
        }
        if (read > 0) {
            this.bytesRead += read;
        }
        return read;
    }

    public ExifOrientationInputStream(InputStream inputStream, int orientation) {
        super(inputStream);
        // Accepts -1 through 8; anything else throws before the stream is used.
        if (orientation < -1 || orientation > 8) {
            throw new IllegalArgumentException(MiscUtils2.concatIntString(orientation, "Cannot add invalid orientation: "));
        }
        this.orientation = (byte) orientation;
    }

    static {
        HEADER_LENGTH = 31;
    }
}
