/*
 * Gathers text either as a view into a caller's shared char array or as a chain of owned segments.
 * It hands the text out as a String, char[], BigDecimal or int, and caches the String and array
 * results until the next change. inputStart >= 0 marks shared mode, where sharedSegment,
 * inputStart and inputLength describe the text. Otherwise the text is every pushed segment
 * followed by the first currentSize chars of currentSegment, and segmentsLength counts the chars
 * before it. Appends and getCurrentSegment first copy shared text into an owned buffer through
 * unshare.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;

public final class TextBuffer {
    /**
     * May be null, as with the array constructor. allocCharBuffer then falls back to plain arrays.
     */
    public final BufferPool ioContext;
    public ArrayList segments;
    /**
     * Set once a segment has been pushed. reset runs only when this is true, which also ensures
     * segments is non-null.
     */
    public boolean hasSegments;
    public char[] currentSegment;
    public int currentSize;
    /**
     * resultString and resultArray cache the finished contents. Every mutating method clears them.
     */
    public String resultString;
    public char[] resultArray;
    /**
     * -1 means owned mode; 0 or more is the start of the text in sharedSegment.
     */
    public int inputStart;
    public char[] sharedSegment;
    public int inputLength;
    /**
     * Sum of the full lengths of all pushed segments, whatever their fill.
     */
    public int segmentsLength;
    public static final char[] EMPTY_CHARS = new char[0];

    public TextBuffer(BufferPool ioContext) {
        this.ioContext = ioContext;
    }

    /**
     * Adopts the caller's array as the current segment and counts it as completely filled, in
     * owned mode.
     */
    public TextBuffer(char[] buffer) {
        this.ioContext = null;
        this.currentSegment = buffer;
        this.currentSize = buffer.length;
        this.inputStart = -1;
    }

    public final char[] allocCharBuffer(int size) {
        BufferPool pool = this.ioContext;
        // With a pool, the buffer comes from takeChars. Without one, the size is at least 500: a
        // request for 0 gets 500 and a request for 800 gets 800.
        return pool != null ? pool.takeChars(2, size) : new char[Math.max(size, 500)];
    }

    /**
     * Switches from shared to owned mode by copying the shared text to index 0 of currentSegment,
     * with room for needExtra more chars. Example: 10 shared chars with needExtra 5 need 15. An
     * existing 500-char segment is reused, and currentSize becomes 10. The shared fields are
     * cleared first, and locals keep their old values for the copy.
     */
    public final void unshare(int needExtra) {
        int sharedLen = this.inputLength;
        this.inputLength = 0;
        char[] sharedBuf = this.sharedSegment;
        this.sharedSegment = null;
        int start = this.inputStart;
        this.inputStart = -1;
        int needed = sharedLen + needExtra;
        char[] current = this.currentSegment;
        if (current == null || needed > current.length) {
            this.currentSegment = allocCharBuffer(needed);
        }
        if (sharedLen > 0) {
            System.arraycopy(sharedBuf, start, this.currentSegment, 0, sharedLen);
        }
        this.segmentsLength = 0;
        this.currentSize = sharedLen;
    }

    /**
     * Empties the segments list but keeps currentSegment for reuse.
     */
    public final void reset() {
        this.hasSegments = false;
        this.segments.clear();
        this.segmentsLength = 0;
        this.currentSize = 0;
    }

    /**
     * Appends len chars of str starting at offset. It fills the free space first, then pushes full
     * segments and continues in new ones. Example: a 500-char segment holding 490 chars, plus 30
     * more, takes 10 here; expansion then gives a 750-char segment with the remaining 20 at index
     * 0, so currentSize is 20.
     */
    public final void appendString(int offset, int len, String str) {
        int start = this.inputStart;
        if (start >= 0) {
            unshare(len);
        }
        this.resultString = null;
        this.resultArray = null;
        char[] current = this.currentSegment;
        int length = current.length;
        int size = this.currentSize;
        int free = length - size;
        if (free >= len) {
            str.getChars(offset, offset + len, current, size);
            this.currentSize += len;
            return;
        }
        if (free > 0) {
            str.getChars(offset, offset + free, current, size);
            len -= free;
            offset += free;
        }
        while (true) {
            expandCurrentSegment();
            int amount = this.currentSegment.length;
            // Each pass copies the smaller of the remaining length and the new segment's length.
            if (len < amount) {
                amount = len;
            }
            int end = offset + amount;
            str.getChars(offset, end, this.currentSegment, 0);
            this.currentSize += amount;
            len -= amount;
            if (len <= 0) {
                return;
            } else {
                offset = end;
            }
        }
    }

    /**
     * Same fill-then-expand logic as appendString, but it copies from a char array with
     * System.arraycopy.
     */
    public final void appendChars(char[] chars, int offset, int len) {
        int start = this.inputStart;
        if (start >= 0) {
            unshare(len);
        }
        this.resultString = null;
        this.resultArray = null;
        char[] current = this.currentSegment;
        int length = current.length;
        int size = this.currentSize;
        int free = length - size;
        if (free >= len) {
            System.arraycopy(chars, offset, current, size, len);
            this.currentSize += len;
            return;
        }
        if (free > 0) {
            System.arraycopy(chars, offset, current, size, free);
            offset += free;
            len -= free;
        }
        // At least one expansion is needed here, because the free space was smaller than len.
        do {
            expandCurrentSegment();
            int amount = this.currentSegment.length;
            if (len < amount) {
                amount = len;
            }
            System.arraycopy(chars, offset, this.currentSegment, 0, amount);
            this.currentSize += amount;
            offset += amount;
            len -= amount;
        } while (len > 0);
    }

    /**
     * Sources are tried in this order: cached array, cached string, shared range, then the
     * segments. Whatever is built is cached in resultArray.
     */
    public final char[] contentsAsArray() {
        char[] result = this.resultArray;
        if (result == null) {
            String text = this.resultString;
            if (text != null) {
                result = text.toCharArray();
            } else {
                int start = this.inputStart;
                if (start >= 0) {
                    int length = this.inputLength;
                    if (length < 1) {
                        result = EMPTY_CHARS;
                    } else if (start == 0) {
                        result = Arrays.copyOf(this.sharedSegment, length);
                    } else {
                        result = Arrays.copyOfRange(this.sharedSegment, start, length + start);
                    }
                } else {
                    int size = size();
                    if (size < 1) {
                        result = EMPTY_CHARS;
                    } else {
                        char[] merged = new char[size];
                        ArrayList list = this.segments;
                        int offset = 0;
                        if (list != null) {
                            int count = list.size();
                            for (int index = 0; index < count; index++) {
                                // Segments are copied at full length, which matches how
                                // segmentsLength counts them.
                                char[] segment = (char[]) this.segments.get(index);
                                int segmentLength = segment.length;
                                System.arraycopy(segment, 0, merged, offset, segmentLength);
                                offset += segmentLength;
                            }
                        }
                        System.arraycopy(this.currentSegment, 0, merged, offset, this.currentSize);
                        result = merged;
                    }
                }
            }
            this.resultArray = result;
        }
        return result;
    }

    /**
     * Parses without merging whenever the text lies in one array: the cached array, the shared
     * range or a lone current segment. Only text split across segments is merged through
     * contentsAsArray.
     */
    public final BigDecimal contentsAsDecimal() {
        char[] array = this.resultArray;
        if (array != null) {
            return NumberParser.parseBigDecimal(array, 0, array.length);
        }
        int start = this.inputStart;
        if (start >= 0) {
            char[] shared = this.sharedSegment;
            if (shared != null) {
                return NumberParser.parseBigDecimal(shared, start, this.inputLength);
            }
        }
        if (this.segmentsLength == 0 && (array = this.currentSegment) != null) {
            return NumberParser.parseBigDecimal(array, 0, this.currentSize);
        }
        char[] contents = contentsAsArray();
        String literal = NumberParser.LITERAL;
        return NumberParser.parseBigDecimal(contents, 0, contents.length);
    }

    /**
     * With negative set, the first char is skipped as the sign and the parsed value is negated.
     * Example: shared "-42" with start 0 and length 3 parses "42" from index 1 and returns -42.
     * The digits are expected to sit in the shared range or in currentSegment alone.
     */
    public final int contentsAsInt(boolean negative) {
        int start = this.inputStart;
        if (start >= 0) {
            char[] shared = this.sharedSegment;
            if (shared != null) {
                if (negative) {
                    return -NumberParser.parseInt(shared, start + 1, this.inputLength - 1);
                }
                return NumberParser.parseInt(shared, start, this.inputLength);
            }
        }
        if (negative) {
            return -NumberParser.parseInt(this.currentSegment, 1, this.currentSize - 1);
        }
        return NumberParser.parseInt(this.currentSegment, 0, this.currentSize);
    }

    /**
     * Builds the String once and caches it, trying the cached array first, then the shared range,
     * then the segments.
     */
    public final String contentsAsString() {
        if (this.resultString == null) {
            char[] array = this.resultArray;
            if (array != null) {
                this.resultString = new String(array);
            } else {
                int start = this.inputStart;
                if (start >= 0) {
                    int length = this.inputLength;
                    if (length < 1) {
                        this.resultString = "";
                        return "";
                    }
                    this.resultString = new String(this.sharedSegment, start, length);
                } else {
                    int segLength = this.segmentsLength;
                    int size = this.currentSize;
                    if (segLength == 0) {
                        // With no pushed segments the text is just the filled part of
                        // currentSegment, and an empty buffer gives "".
                        this.resultString = size != 0 ? new String(this.currentSegment, 0, size) : "";
                    } else {
                        // Capacity is the exact total: the pushed chars plus the current fill.
                        StringBuilder sb = new StringBuilder(segLength + size);
                        ArrayList list = this.segments;
                        if (list != null) {
                            int count = list.size();
                            for (int index = 0; index < count; index++) {
                                char[] segment = (char[]) this.segments.get(index);
                                sb.append(segment, 0, segment.length);
                            }
                        }
                        sb.append(this.currentSegment, 0, this.currentSize);
                        this.resultString = sb.toString();
                    }
                }
            }
        }
        return this.resultString;
    }

    /**
     * Clears all contents and caches and returns an owned buffer for the caller to fill from index
     * 0. A buffer is allocated if none exists.
     */
    public final char[] emptyAndGetCurrentSegment() {
        this.inputStart = -1;
        this.currentSize = 0;
        this.inputLength = 0;
        this.sharedSegment = null;
        this.resultString = null;
        this.resultArray = null;
        if (this.hasSegments) {
            reset();
        }
        char[] current = this.currentSegment;
        if (current == null) {
            char[] allocated = allocCharBuffer(0);
            this.currentSegment = allocated;
            return allocated;
        }
        return current;
    }

    /**
     * Pushes the current segment whole and starts a new one 1.5 times its length, kept between 500
     * and 65,536. Example: 500 gives 750, 200 gives 500, and 50,000 would give 75,000 but is
     * capped at 65,536.
     */
    public final void expandCurrentSegment() {
        if (this.segments == null) {
            this.segments = new ArrayList();
        }
        char[] current = this.currentSegment;
        this.hasSegments = true;
        this.segments.add(current);
        this.segmentsLength += current.length;
        this.currentSize = 0;
        int length = current.length;
        int newLength = length + (length >> 1);
        if (newLength < 500) {
            newLength = 500;
        } else if (newLength > 65536) {
            newLength = 65536;
        }
        this.currentSegment = new char[newLength];
    }

    /**
     * Same push and growth as expandCurrentSegment, but the caller gets the new empty segment
     * back.
     */
    public final char[] finishCurrentSegment() {
        if (this.segments == null) {
            this.segments = new ArrayList();
        }
        this.hasSegments = true;
        this.segments.add(this.currentSegment);
        int length = this.currentSegment.length;
        this.segmentsLength += length;
        this.currentSize = 0;
        int newLength = length + (length >> 1);
        if (newLength < 500) {
            newLength = 500;
        } else if (newLength > 65536) {
            newLength = 65536;
        }
        char[] next = new char[newLength];
        this.currentSegment = next;
        return next;
    }

    /**
     * Returns an owned segment with at least one free slot. In shared mode it unshares with room
     * for one char; otherwise it allocates when there is no segment and expands when the segment
     * is full.
     */
    public final char[] getCurrentSegment() {
        if (this.inputStart >= 0) {
            unshare(1);
        } else {
            char[] current = this.currentSegment;
            if (current == null) {
                this.currentSegment = allocCharBuffer(0);
            } else if (this.currentSize >= current.length) {
                expandCurrentSegment();
            }
        }
        return this.currentSegment;
    }

    /**
     * Returns a backing array without copying where it can. In shared mode that is the whole
     * sharedSegment, so the text starts at inputStart. Without segments it is currentSegment,
     * valid up to currentSize.
     */
    public final char[] getTextBuffer() {
        if (this.inputStart >= 0) {
            return this.sharedSegment;
        }
        char[] array = this.resultArray;
        if (array != null) {
            return array;
        }
        String text = this.resultString;
        if (text != null) {
            char[] charArray = text.toCharArray();
            this.resultArray = charArray;
            return charArray;
        } else if (!this.hasSegments) {
            char[] current = this.currentSegment;
            return current == null ? EMPTY_CHARS : current;
        } else {
            return contentsAsArray();
        }
    }

    /**
     * Enters shared mode by keeping a reference to the caller's array, not a copy; changes the
     * caller makes to it show up until unshare copies it.
     */
    public final void resetWithShared(char[] buffer, int start, int length) {
        this.resultString = null;
        this.resultArray = null;
        this.sharedSegment = buffer;
        this.inputStart = start;
        this.inputLength = length;
        if (this.hasSegments) {
            reset();
        }
    }

    /**
     * Follows the same order of sources as the content getters, so it agrees with them.
     */
    public final int size() {
        if (this.inputStart >= 0) {
            return this.inputLength;
        }
        char[] array = this.resultArray;
        if (array != null) {
            return array.length;
        }
        String text = this.resultString;
        if (text != null) {
            return text.length();
        }
        return this.segmentsLength + this.currentSize;
    }

    /**
     * Returns the full contents, building and caching the String if needed.
     */
    @Override
    public final String toString() {
        return contentsAsString();
    }
}
