package unnamed;

import java.util.Arrays;

/**
 * Key object that wraps an int array. Equality, hashing and text all use the array's contents, so
 * two keys built from equal arrays match in a HashMap.
 */
public final class IntArrayKey2 {
    public final int[] values;

    public IntArrayKey2(int single) {
        this(new int[]{single});
    }

    public IntArrayKey2(int first, int second) {
        this(new int[]{first, second});
    }

    /**
     * The array is not copied. Changing it after the key is stored in a map changes its hash, and
     * the map can no longer find the entry.
     */
    public IntArrayKey2(int[] array) {
        this.values = array;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof IntArrayKey2) {
            return Arrays.equals(this.values, ((IntArrayKey2) obj).values);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.values);
    }

    @Override
    public final String toString() {
        // Example: new IntArrayKey2(1, 2) prints as [1, 2].
        return Arrays.toString(this.values);
    }
}
