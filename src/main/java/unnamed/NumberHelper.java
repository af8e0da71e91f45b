package unnamed;

/**
 * Small number helpers.
 */
public final class NumberHelper {
    private NumberHelper() {
    }

    /**
     * The 0-based index of a 1-based value.
     */
    public static int decrement(int value) {
        return value - 1;
    }

    public static String withPrefix(int value, String prefix) {
        return prefix + value;
    }
}
