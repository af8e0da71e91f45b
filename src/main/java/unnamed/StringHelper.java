package unnamed;

/**
 * Small text builders: a builder's contents with a value and a tail appended, an exception's
 * message after a prefix, and plain joins.
 */
public final class StringHelper {
    private StringHelper() {
    }

    public static String joinThree(String first, String second, String third) {
        return first + second + third;
    }

    public static String replace(String text, String target, String replacement) {
        return text.replace(target, replacement);
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concat(long value, String prefix) {
        return prefix + value;
    }

    public static String concat(StringBuilder builder, long value, String unit) {
        return builder.append(value).append(unit).toString();
    }

    /**
     * Returns builder + text.substring(start).
     */
    public static String appendSuffix(String text, int start, StringBuilder builder) {
        return builder.append(text.substring(start)).toString();
    }

    public static void appendClassName(Class<?> type, StringBuilder builder, String suffix) {
        builder.append(type.getSimpleName()).append(suffix);
    }

    /**
     * Returns the builder's prefix followed by the throwable's message.
     */
    public static String appendAndBuild(Throwable throwable, StringBuilder builder) {
        return builder.append(throwable.getMessage()).toString();
    }

    public static String appendException(Throwable throwable, StringBuilder builder) {
        return appendAndBuild(throwable, builder);
    }

    public static String appendTo(Throwable throwable, StringBuilder builder) {
        return appendAndBuild(throwable, builder);
    }
}
