/*
 * Holds a format number and a range count next to the inherited supplements array, and toString
 * prints all three; both ints stay zero until assigned.
 */
package unnamed;

import java.util.Arrays;

public class FormatSupplement extends EncodingTable {
    public int format;
    public int rangeCount;

    public FormatSupplement(ClassFileReader classFileReader) {
    }

    @Override
    public final String toString() {
        return getClass().getName() + "[format=" + this.format + ", nRanges=" + this.rangeCount + ", supplement=" + Arrays.toString(this.supplements) + "]";
    }
}
