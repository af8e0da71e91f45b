/*
 * Byte-level helpers for okio Buffers, whose data sits in segments linked through next. They
 * compare bytes across segments, read a line while dropping a trailing CR LF or LF, and walk a
 * trie to pick which of several options the buffered bytes begin with. Each walker keeps a
 * segment, position, limit and data array, and reloads all four when the position reaches the
 * limit. In selectPrefix, a wrap back to the head segment means the buffered data is exhausted.
 */
package unnamed;

import okio.Buffer;

/**
 * Helpers over a Buffer whose data sits in a chain of segments.
 */
public abstract class BufferUtil {
    /**
     * Lowercase hex digits as bytes, indexed by nibble value, so HEX_DIGITS[10] is 'a'.
     */
    public static final byte[] HEX_DIGITS;

    static {
        byte[] bytes = "0123456789abcdef".getBytes(CharsetHolder.utf8);
        NullChecks.checkExpressionNotNull(bytes, "getBytes(...)");
        HEX_DIGITS = bytes;
    }

    /**
     * Compares bytes[1] up to, but not including, bytesLimit with the data from pos onward, moving
     * to next when a segment runs out. bytes[0] is never compared, so pos must point where
     * bytes[1] belongs.
     */
    public static final boolean rangeEquals(Segment segment, int pos, byte[] bytes, int bytesLimit) {
        int limit = segment.limit;
        byte[] data = segment.data;
        for (int i = 1; i < bytesLimit; i++) {
            if (pos == limit) {
                segment = segment.next;
                NullChecks.checkNotNull(segment);
                pos = segment.pos;
                limit = segment.limit;
                data = segment.data;
            }
            if (data[pos] != bytes[i]) {
                return false;
            }
            pos++;
        }
        return true;
    }

    /**
     * newline is the index of the LF byte. If the byte before it is CR (13), the text up to the CR
     * is returned and both bytes are skipped: for "ab\r\n", newline is 3, index 2 holds CR, "ab"
     * is read and 2 bytes are skipped. Otherwise the text before the LF is read and 1 byte is
     * skipped. The newline > 0 test keeps index -1 from being read when the line is empty.
     */
    public static final String readUtf8Line(Buffer buffer, long newline) {
        NullChecks.checkParameterNotNull(buffer, "<this>");
        String result;
        if (newline > 0L) {
            long crIndex = newline - 1L;
            if (buffer.getByte(crIndex) == 13) {
                result = buffer.readString(crIndex, CharsetHolder.utf8);
                buffer.skip(2L);
                return result;
            }
        }
        result = buffer.readString(newline, CharsetHolder.utf8);
        buffer.skip(1L);
        return result;
    }

    /**
     * Walks the options trie over the buffered bytes and returns the index of the
     * matched option, -1 if none matches, or -2 when the input ends mid-match and
     * selectTruncated is set.
     */
    public static final int selectPrefix(Buffer buffer, Options options, boolean selectTruncated) {
        NullChecks.checkParameterNotNull(buffer, "<this>");
        NullChecks.checkParameterNotNull(options, "options");
        // An empty buffer has no head, so nothing can match; with selectTruncated set, it counts
        // as input that ended early.
        Segment head = buffer.head;
        if (head == null) {
            return selectTruncated ? -2 : -1;
        }
        int pos = head.pos;
        int limit = head.limit;
        byte[] data = head.data;
        Segment segment = head;
        int prefixIndex = -1;
        int triePos = 0;
        navigate:
        while (true) {
            // Each trie node starts with two ints. The first is a scan length if negative or a
            // select count if positive; the second is the option index reached at this node, or
            // -1. The last recorded index is the fallback answer when a later byte fails to match.
            int[] trie = options.trie;
            int scanOrSelect = trie[triePos];
            int possiblePrefixIndex = trie[triePos + 1];
            triePos += 2;
            if (possiblePrefixIndex != -1) {
                prefixIndex = possiblePrefixIndex;
            }
            // A null segment means the previous step consumed the last buffered byte. This node's
            // prefix index has just been recorded, so the walk stops here.
            if (segment == null) {
                break;
            }
            int nextStep;
            int nextPos;
            if (scanOrSelect < 0) {
                // a run of bytes that must all match
                int trieLimit = scanOrSelect * -1 + triePos;
                // For a node of -3 at position 0, triePos is 2 after the header and trieLimit is
                // 5. The three bytes sit at trie[2..4] and the next step at trie[5].
                while (true) {
                    nextPos = pos + 1;
                    int byteValue = data[pos] & 0xff;
                    int nextTriePos = triePos + 1;
                    if (byteValue != trie[triePos]) {
                        return prefixIndex;
                    }
                    boolean scanComplete = nextTriePos == trieLimit;
                    if (nextPos == limit) {
                        NullChecks.checkNotNull(segment);
                        segment = segment.next;
                        NullChecks.checkNotNull(segment);
                        nextPos = segment.pos;
                        limit = segment.limit;
                        data = segment.data;
                        // Wrapping back to head means the data ran out. Mid-scan that is a
                        // truncated match; at the scan's end the segment is nulled, so the next
                        // node's header is read before the walk stops.
                        if (segment == head) {
                            if (!scanComplete) {
                                break navigate;
                            }
                            segment = null;
                        }
                    }
                    if (scanComplete) {
                        nextStep = trie[nextTriePos];
                        break;
                    }
                    pos = nextPos;
                    triePos = nextTriePos;
                }
            } else {
                // a choice between several single bytes
                nextPos = pos + 1;
                int byteValue = data[pos] & 0xff;
                // For a select count of 2 at triePos 2, the candidate bytes are trie[2] and
                // trie[3] and their next steps are trie[4] and trie[5]. Each step sits count
                // entries after its byte.
                int selectLimit = triePos + scanOrSelect;
                while (true) {
                    // No candidate matched the byte, so the last recorded prefix index is the
                    // answer.
                    if (triePos == selectLimit) {
                        return prefixIndex;
                    }
                    if (byteValue == trie[triePos]) {
                        nextStep = trie[triePos + scanOrSelect];
                        if (nextPos == limit) {
                            segment = segment.next;
                            NullChecks.checkNotNull(segment);
                            nextPos = segment.pos;
                            limit = segment.limit;
                            data = segment.data;
                            if (segment == head) {
                                segment = null;
                            }
                        }
                        break;
                    }
                    triePos++;
                }
            }
            // A non-negative step is a final option index; a negative one is the negated trie
            // position of the next node.
            if (nextStep >= 0) {
                return nextStep;
            }
            triePos = -nextStep;
            pos = nextPos;
        }
        // Reached only when input ran out before a decision, either through the labelled break or
        // through a null segment.
        if (selectTruncated) {
            return -2;
        }
        return prefixIndex;
    }
}
