/*
 * A small int-array key for hash maps. A first value of 12 compares on its second element as well,
 * and any other first value compares on the first element only.
 */
package unnamed;

import java.util.Arrays;

public final class IntArrayKey3
{
    /**
     * Must hold at least one element before equals or hashCode runs. The no-arg constructor leaves
     * it null.
     */
    public int[] values;

    public IntArrayKey3(int a, int b) {
        values = new int[] { a, b };
    }

    public IntArrayKey3(int codepoint) {
        values = new int[] { codepoint };
    }

    public IntArrayKey3() { }

    /**
     * For example, (12,5) equals (12,5), (12,5) does not equal (12,7), and (12) equals (12) by
     * length. For first values other than 12 only element 0 counts, so (3,5) equals (3,9).
     */
    @Override
    public final boolean equals(Object o) {
        if (o instanceof IntArrayKey3) {
            IntArrayKey3 other = (IntArrayKey3) o;
            int[] otherV = other.values;
            int first = values[0];
            if (first == 12) {
                if (otherV[0] == 12) {
                    // Special-case "almost-matches" that only differ in sub-key
                    if (values.length > 1 && otherV.length > 1) {
                        return values[1] == otherV[1];
                    }
                    return values.length == otherV.length;
                }
            }
            return (first == otherV[0]);
        }
        return false;
    }

    /**
     * Matches equals: (12,5) hashes to 12^5 = 9, while (3,5) and (3,9) both hash to 3.
     */
    @Override
    public final int hashCode() {
        // Let's make all sub-keys have separate entries
        int first = values[0];
        if (first == 12 && values.length > 1) {
            first = first ^ values[1];
        }
        return first;
    }

    @Override
    public final String toString() {
        return Arrays.toString(values);
    }
}
