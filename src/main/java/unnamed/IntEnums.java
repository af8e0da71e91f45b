package unnamed;

/**
 * Enums kept as plain ints numbered from 1: ordinals(n) lists the values 1 to n in order, so the
 * value of ordinal i is ordinals(n)[i].
 */
public final class IntEnums {
    private IntEnums() {
    }

    public static int[] ordinals(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }
}
