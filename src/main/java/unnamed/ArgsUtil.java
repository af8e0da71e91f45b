package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Array helpers with the rules of Kotlin's array functions.
 */
public final class ArgsUtil {
    private ArgsUtil() {
    }

    public static <T> List<T> asList(T[] values) {
        return Arrays.asList(values);
    }

    public static <T> List<T> toList(T[] values) {
        return new ArrayList<>(Arrays.asList(values));
    }

    public static <T> Set<T> toSet(T[] values) {
        Set<T> set = new LinkedHashSet<>();
        Collections.addAll(set, values);
        return set;
    }

    public static <T> T first(T[] values) {
        return values[0];
    }

    public static <T> T last(T[] values) {
        return values[values.length - 1];
    }

    public static Integer getOrNull(int index, int[] values) {
        return index >= 0 && index < values.length ? values[index] : null;
    }

    public static Integer getIntOrNull(int index, int[] values) {
        return getOrNull(index, values);
    }

    public static Float getFloatOrNull(int index, float[] values) {
        return index >= 0 && index < values.length ? values[index] : null;
    }

    /**
     * Sets the entries from from (inclusive) to to (exclusive) to null.
     */
    public static void clearRange(int from, int to, Object[] values) {
        Arrays.fill(values, from, to, null);
    }

    /**
     * Copies source[start, end) into destination at destinationOffset; the ranges may overlap.
     */
    public static void copyInto(int destinationOffset, byte[] source, int start, byte[] destination, int end) {
        System.arraycopy(source, start, destination, destinationOffset, end - start);
    }

    /**
     * Returns the arguments after the first, which is the receiver of a static call.
     */
    public static Object[] prepare(Object[] args) {
        return args.length <= 1 ? new Object[0] : Arrays.copyOfRange(args, 1, args.length);
    }

    /**
     * Appends the elements, each through transform, joined by separator between prefix and
     * postfix; a limit of 0 or more stops after that many and appends truncated.
     */
    public static <T> StringBuilder joinTo(T[] values, StringBuilder builder, CharSequence separator,
            CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, CloseObserver<? super T> transform) {
        builder.append(prefix);
        int count = 0;
        for (T value : values) {
            if (++count > 1) {
                builder.append(separator);
            }
            if (limit >= 0 && count > limit) {
                builder.append(truncated);
                break;
            }
            builder.append(transform != null ? transform.invoke(value) : value);
        }
        return builder.append(postfix);
    }

    /**
     * As joinTo into a new builder with no limit; mask is unused.
     */
    public static <T> String joinToString(T[] values, CharSequence separator, CharSequence prefix,
            CharSequence postfix, CloseObserver<? super T> transform, int mask) {
        return joinTo(values, new StringBuilder(), separator, prefix, postfix, -1, "...", transform).toString();
    }
}
