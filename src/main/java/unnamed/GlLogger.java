package unnamed;

import android.os.HandlerThread;
import android.util.Log;

import java.util.Collection;
import java.util.Map;

/**
 * Small message builders and log helpers, and the start of the app's handler threads.
 * A (first, second) pair gives a StringBuilder holding first then second; (value, prefix, tag)
 * logs prefix + value under tag.
 */
public final class GlLogger {
    private GlLogger() {
    }

    /**
     * Returns a started HandlerThread of that name, so its looper can be taken at once.
     */
    public static HandlerThread createHandlerThread(String name) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        return thread;
    }

    public static HandlerThread newHandlerThread(String name) {
        return createHandlerThread(name);
    }

    public static HandlerThread startHandlerThread(String name) {
        return createHandlerThread(name);
    }

    public static StringBuilder builder(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    public static StringBuilder builderOf(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    public static StringBuilder newBuilder(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    public static StringBuilder newPrefixedBuilder(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    public static StringBuilder r(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    public static StringBuilder buildPath(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    public static StringBuilder formatWithSeparator(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    /**
     * Returns the text that a generated toString built; capacity and name are those of the
     * builder and the checked call.
     */
    public static String buildString(int capacity, String text, String name) {
        return new StringBuilder(capacity).append(text).toString();
    }

    public static String h(int capacity, String text, String name) {
        return buildString(capacity, text, name);
    }

    public static String concat(String first, String second, String third, String fourth, String fifth) {
        return first + second + third + fourth + fifth;
    }

    public static String concatStrings(String first, String second, String third, String fourth, String fifth) {
        return first + second + third + fourth + fifth;
    }

    /**
     * Returns label + text + middle + number + suffix, ready for more to be appended.
     */
    public static StringBuilder format(String label, int number, String text, String middle, String suffix) {
        return new StringBuilder(label).append(text).append(middle).append(number).append(suffix);
    }

    public static StringBuilder formatMessage(String label, int number, String text, String middle, String suffix) {
        return format(label, number, text, middle, suffix);
    }

    public static String appendMessage(Throwable throwable, StringBuilder builder) {
        return builder.append(throwable.getMessage()).toString();
    }

    public static void appendClassName(Class<?> type, StringBuilder builder, String suffix) {
        builder.append(type.getSimpleName()).append(suffix);
    }

    public static void fmt(Class<?> type, StringBuilder builder, String suffix) {
        appendClassName(type, builder, suffix);
    }

    /**
     * Appends one "?" placeholder per element, comma separated, then the suffix, and returns the
     * number of placeholders.
     */
    public static int appendPlaceholders(Collection<?> values, StringBuilder builder, String suffix) {
        int size = values.size();
        for (int i = 0; i < size; i++) {
            builder.append(i == 0 ? "?" : ",?");
        }
        builder.append(suffix);
        return size;
    }

    public static int appendListPlaceholders(Collection<?> values, StringBuilder builder, String suffix) {
        return appendPlaceholders(values, builder, suffix);
    }

    /**
     * Puts the two values under their keys.
     */
    public static void t(int firstValue, Map<String, Object> map, String firstKey, int secondValue, String secondKey) {
        map.put(firstKey, firstValue);
        map.put(secondKey, secondValue);
    }

    public static void logInt(int value, String prefix, String tag) {
        Logger4.print(Log.ERROR, tag, prefix + value);
    }

    public static void logValue(int value, String prefix, String tag) {
        Logger4.print(Log.INFO, tag, prefix + value);
    }

    public static void logWithValue(int value, String prefix, String tag) {
        Logger4.print(Log.INFO, tag, prefix + value);
    }

    public static void logWithValue(String prefix, String value, String tag) {
        Logger4.print(Log.INFO, tag, prefix + value);
    }
}
