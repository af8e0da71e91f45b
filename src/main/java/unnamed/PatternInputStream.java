/*
 * Streams a SearchBuffer's bytes only up to the first occurrence of its pattern, pulling more data
 * from the buffer's source as needed, so one delimited section reads as a stream that ends at the
 * pattern. findMatch scans from pos with a failure-table search and sets matchIndex. When there is
 * no match, it holds back a tail of up to maxReserved bytes that could begin one. available()
 * counts the bytes that can be handed out. fillBuffer moves the held-back tail to the front, reads
 * more and rescans. close drains the section, leaving pos at the pattern's start.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public class PatternInputStream extends InputStream {
    public final SearchBuffer buffer;
    public boolean closed;
    /**
     * Holds the start of the pattern in the buffer, or -1 while no match has been found.
     */
    public int matchIndex;
    /**
     * Counts trailing bytes withheld from readers because they may be the start of a match that is
     * split across reads.
     */
    public int reserved;

    public PatternInputStream(SearchBuffer buffer) {
        this.buffer = buffer;
        findMatch();
    }

    /**
     * Searches the buffered bytes for the pattern with its failure table. Without a match,
     * the tail that may still start a match is kept back as reserved.
     */
    public final void findMatch() {
        SearchBuffer searchBuffer = this.buffer;
        int position = searchBuffer.pos;
        int step = 0;
        int matchStart;
        while (true) {
            if (position >= searchBuffer.limit) {
                matchStart = -1;
                break;
            }
            // On a mismatch the failure table moves step back to a shorter prefix. Once step goes
            // negative the scan restarts, and step++ brings it back to 0.
            while (step >= 0 && searchBuffer.bytes[position] != searchBuffer.pattern[step]) {
                step = searchBuffer.failure[step];
            }
            position++;
            step++;
            int patternLength = searchBuffer.patternLength;
            if (step == patternLength) {
                // position has already moved past the last matched byte. Example: a 4-byte pattern
                // ending at index 9 leaves position 10 and matchStart 6.
                matchStart = position - patternLength;
                break;
            }
        }
        this.matchIndex = matchStart;
        if (matchStart == -1) {
            int offset = searchBuffer.limit - searchBuffer.pos;
            int maxReserved = searchBuffer.maxReserved;
            // Example: with 10 bytes past pos and maxReserved 3, the code reserves 3 and exposes
            // 7. With only 2 bytes it reserves both and exposes none, which forces a refill.
            if (offset > maxReserved) {
                this.reserved = maxReserved;
            } else {
                this.reserved = searchBuffer.limit - searchBuffer.pos;
            }
        }
    }

    public final int fillBuffer() throws IOException {
        int availableCount = 0;
        // Once a match is in the buffer no more data is read, and 0 tells callers the section has
        // ended.
        if (this.matchIndex != -1) {
            return 0;
        }
        SearchBuffer searchBuffer = this.buffer;
        int limit = searchBuffer.limit;
        int reservedCount = this.reserved;
        byte[] bytes = searchBuffer.bytes;
        // In this class refills happen only when available() is 0, so pos equals limit minus
        // reserved. This copy therefore moves exactly the withheld tail to the front.
        System.arraycopy(bytes, limit - reservedCount, bytes, 0, reservedCount);
        searchBuffer.pos = 0;
        searchBuffer.limit = this.reserved;
        do {
            int start = searchBuffer.limit;
            int length = searchBuffer.capacity - start;
            // Each read fills from limit up to capacity. The loop repeats while everything read is
            // withheld again and no match appears.
            int count = searchBuffer.source.read(bytes, start, length);
            if (count != -1) {
                searchBuffer.limit += count;
                findMatch();
                availableCount = available();
            } else {
                // If the source ends before the pattern appears, this is an error, not a normal
                // end of stream.
                throw new UnexpectedEndException("Stream ended unexpectedly");
            }
        } while (availableCount <= 0 && this.matchIndex == -1);
        return availableCount;
    }

    @Override
    public final int available() {
        int index = this.matchIndex;
        SearchBuffer searchBuffer = this.buffer;
        // With a match, everything before matchIndex is readable. Without one, everything except
        // the reserved tail is readable.
        return index == -1 ? (searchBuffer.limit - searchBuffer.pos) - this.reserved : index - searchBuffer.pos;
    }

    @Override
    public final void close() throws IOException {
        if (this.closed) {
            return;
        }
        while (true) {
            int length = available();
            // Skips through the rest of the section, refilling until fillBuffer reports the match
            // boundary. After that, pos sits at matchIndex and later reads throw.
            if (length == 0 && (length = fillBuffer()) == 0) {
                this.closed = true;
                return;
            }
            skip(length);
        }
    }

    @Override
    public final int read() throws IOException {
        if (this.closed) {
            throw new StreamClosedException();
        }
        if (available() == 0 && fillBuffer() == 0) {
            return -1;
        }
        SearchBuffer searchBuffer = this.buffer;
        int position = searchBuffer.pos;
        searchBuffer.pos = position + 1;
        // Java bytes are signed, so negative values are shifted into 0..255. A stored -1 is
        // returned as 255.
        int value = searchBuffer.bytes[position];
        if (value >= 0) {
            return value;
        }
        return value + 256;
    }

    @Override
    public final long skip(long count) throws IOException {
        if (this.closed) {
            throw new StreamClosedException();
        }
        int length = available();
        if (length == 0 && (length = fillBuffer()) == 0) {
            return 0L;
        }
        // A skip never goes past the available region, so it may return less than requested.
        long skipped = Math.min(length, count);
        SearchBuffer searchBuffer = this.buffer;
        searchBuffer.pos = (int) (searchBuffer.pos + skipped);
        return skipped;
    }

    @Override
    public final int read(byte[] target, int offset, int length) throws IOException {
        if (this.closed) {
            throw new StreamClosedException();
        }
        // A zero-length request returns 0 before any end check, even when the section is finished.
        if (length == 0) {
            return 0;
        }
        int availableCount = available();
        if (availableCount == 0 && (availableCount = fillBuffer()) == 0) {
            return -1;
        }
        int count = Math.min(availableCount, length);
        SearchBuffer searchBuffer = this.buffer;
        System.arraycopy(searchBuffer.bytes, searchBuffer.pos, target, offset, count);
        searchBuffer.pos += count;
        return count;
    }
}
