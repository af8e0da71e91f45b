/*
 * Hash key over an int array, comparing by contents rather than by array identity, so arrays with
 * equal elements find the same map entry.
 */
package unnamed;

import java.util.Arrays;

public final class IntArrayKey {
    public final int[] values;

    public IntArrayKey(int[] ints) {
        // The stored array is whatever SystemUtils.cloneInts returns for the input.
        this.values = SystemUtils.cloneInts(ints);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IntArrayKey)) {
            return false;
        }
        return Arrays.equals(this.values, ((IntArrayKey) obj).values);
    }

    @Override
    public final int hashCode() {
        // hashIntArray must give equal results for arrays that Arrays.equals treats as equal, or
        // lookups by this key break.
        return SystemUtils.hashIntArray(this.values);
    }
}
