/*
 * Holds optional int values: set stores a value and marks its bit, copyFrom copies only the slots
 * the other array has marked, and getLimit reads slot 7.
 */
package unnamed;

// Ten int slots, each with a presence bit in mask.
public final class BitmaskIntArray {
    public int mask;
    public final int[] values = new int[10];

    static {
        new BitmaskIntArrayCompanion(null);
    }

    /**
     * Returns 65535 unless bit 7 (value 128) is set in mask.
     */
    public final int getLimit() {
        if ((mask & 128) != 0) {
            return values[7];
        }
        return 65535;
    }

    public final void set(int index, int value) {
        if (index < 0 || index >= values.length) {
            return;
        }
        mask = mask | (1 << index);

        // Updating our value array
        values[index] = value;
    }

    public final void copyFrom(BitmaskIntArray bitmaskIntArray) {
        CommonUtils3.requireNonNullParameter(bitmaskIntArray, "other");
        // Bits are only ever added here, so a slot set in this array but clear in the other keeps
        // its value.
        for (int i = 0; i < 10; i++) {
            boolean bool = (1 << i & bitmaskIntArray.mask) != 0;
            if (bool) {
                set(i, bitmaskIntArray.values[i]);
            }
        }
    }
}
