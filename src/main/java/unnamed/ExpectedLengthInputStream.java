/*
 * Wraps an input stream and counts the bytes read through it against an expected total. Every read
 * goes through countBytes. When the wrapped stream reports end of data before the expected count
 * is reached, it throws IOException instead of returning -1. available reports whichever is
 * larger: the bytes still expected, or what the wrapped stream says it has.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ExpectedLengthInputStream extends FilterInputStream {
    public int bytesRead;
    public final long expectedLength;

    public ExpectedLengthInputStream(InputStream in, long expectedLength) {
        super(in);
        this.expectedLength = expectedLength;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public synchronized int read() throws IOException {
        int result = super.read();
        // A single-byte read counts as 1 byte, and end of stream is passed on as -1, so it takes
        // the same end-of-data check as bulk reads.
        countBytes(result >= 0 ? 1 : -1);
        return result;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public int read(byte[] buffer) throws IOException {
        // Goes through the three-argument overload so that each byte is counted once.
        return read(buffer, 0, buffer.length);
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public synchronized int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        int result = super.read(buffer, byteOffset, byteCount);
        countBytes(result);
        return result;
    }

    /**
     * A non-negative result is added to the count, and a zero-length read adds nothing. For
     * example, with 100 expected and 80 read, a -1 throws. Once 100 or more have been read, a -1
     * passes through quietly.
     */
    public final void countBytes(int result) throws IOException {
        if (result >= 0) {
            this.bytesRead += result;
        } else if (this.expectedLength - this.bytesRead > 0) {
            throw new IOException("Failed to read all expected data, expected: " + this.expectedLength + ", but read: " + this.bytesRead);
        }
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public synchronized int available() throws IOException {
        // With 100 expected, 40 read and 10 available underneath, this returns 60. If more than
        // expected has been read, the wrapped stream's figure wins.
        return (int) Math.max(this.expectedLength - this.bytesRead, this.in.available());
    }
}
