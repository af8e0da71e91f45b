package unnamed;

import org.bouncycastle.math.ec.ECCurve;
import java.math.BigInteger;

/**
 * Reads points from an encoded table in which every entry is stored as two
 * big-endian coordinates of {@code blockSize} bytes each.
 */
public final class PointTableReader extends AppUtils {

    /**
     * Encoded entries, each made of an x and a y coordinate.
     */
    public final byte[] table;

    /**
     * Number of entries in the table.
     */
    public final int entryCount;

    /**
     * Size of one coordinate in bytes.
     */
    public final int blockSize;

    public final ECCurve curve;

    /**
     * Creates a reader over an encoded table.
     *
     * @param entryCount number of entries in the table
     */
    public PointTableReader(ECCurve curve, int entryCount, int blockSize, byte[] table) {
        this.curve = curve;
        this.entryCount = entryCount;
        this.blockSize = blockSize;
        this.table = table;
    }

    @Override
    public int getSize() {
        return this.entryCount;
    }

    /**
     * Returns the entry at the given index, scanning every entry with a mask so
     * that the memory access pattern does not depend on the index.
     */
    @Override
    public GroupElement getEntryAt(int i) {
        byte[] x = new byte[blockSize];
        byte[] y = new byte[blockSize];

        // Entry k starts at byte 2*k*blockSize, with x first and then y. With blockSize 32, entry
        // 2 has x at 128 and y at 160.
        int idx = 0;
        // i must lie in 0..entryCount-1 so that exactly one row gets the all-ones mask. With i =
        // 3: row 3 gives (0-1)>>31 = -1, row 2 gives 0, and row 5 gives (6-1)>>31 = 0.
        for (int row = 0; row < entryCount; row++) {
            // all ones when row == i, else zero
            int equals = ((row ^ i) - 1) >> 31;

            for (int j = 0; j < blockSize; j++) {
                // Only the selected row contributes nonzero bytes to the zeroed arrays, so x and y
                // end up holding that entry alone.
                x[j] ^= table[idx + j] & equals;
                y[j] ^= table[idx + blockSize + j] & equals;
            }

            idx += 2 * blockSize;
        }

        // Signum 1 reads the bytes as an unsigned big-endian value, so a high leading bit never
        // yields a negative coordinate.
        BigInteger xi = new BigInteger(1, x);
        BigInteger yi = new BigInteger(1, y);
        return curve.createPoint(curve.fromBigInteger(xi), curve.fromBigInteger(yi));
    }

    /**
     * Returns the entry at the given index by reading it directly.
     *
     * @param index index of the desired entry
     * @return the point stored at that index
     */
    @Override
    public GroupElement getEntryAtIndex(int index) {
        byte[] x = new byte[blockSize];
        byte[] y = new byte[blockSize];

        // This reads only the requested entry, so the access pattern depends on index, unlike
        // getEntryAt. An index past the table throws ArrayIndexOutOfBoundsException.
        int idx = index * 2 * blockSize;
        for (int j = 0; j < blockSize; j++) {
            x[j] = table[idx + j];
            y[j] = table[idx + blockSize + j];
        }

        BigInteger xi = new BigInteger(1, x);
        BigInteger yi = new BigInteger(1, y);
        return curve.createPoint(curve.fromBigInteger(xi), curve.fromBigInteger(yi));
    }
}
