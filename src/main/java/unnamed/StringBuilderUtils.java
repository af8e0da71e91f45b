/*
 * Builds text on a StringBuilder. One method starts a builder from string parts. The others append
 * one or two values to a caller's builder and return its whole text, so those values stay appended
 * in the builder afterwards.
 */
package unnamed;

/**
 * StringBuilder starts and tails.
 */
public final class StringBuilderUtils {
    private StringBuilderUtils() {
    }

    /**
     * Returns a builder holding the parts in order; no parts give an empty one.
     */
    public static StringBuilder newBuilder(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            // A null part is appended as the four letters null, and a null parts array throws at
            // the loop.
            builder.append(part);
        }
        return builder;
    }

    public static StringBuilder builderOf(String... parts) {
        return newBuilder(parts);
    }

    public static String toStringAndRecycle(StringBuilder builder) {
        return builder.toString();
    }

    public static String appendAndBuild(StringBuilder builder, Object value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static String appendPair(String first, String second, StringBuilder builder) {
        return builder.append(first).append(second).toString();
    }

    public static String appendWithUnit(StringBuilder builder, long value, String unit) {
        return builder.append(value).append(unit).toString();
    }

    /**
     * Returns builder + text.substring(start).
     */
    public static String appendTail(String text, int start, StringBuilder builder) {
        // start must lie in 0..text.length(), else substring throws; with text "hello" and start
        // 2, "llo" is appended.
        return builder.append(text.substring(start)).toString();
    }
}
