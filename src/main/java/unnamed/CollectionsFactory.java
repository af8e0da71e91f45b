package unnamed;

import android.util.Log;

import java.util.Collections;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Builds the small collections and log strings that many callers share.
 */
public final class CollectionsFactory {
    private CollectionsFactory() {}

    /** A set that threads may add to and iterate at the same time. */
    public static <T> Set<T> newSet() {
        return Collections.newSetFromMap(new ConcurrentHashMap<>());
    }

    /** A HashMap of the given key, value, key, value ... pairs. */
    public static HashMap buildMap(Object... keysAndValues) {
        if (keysAndValues.length % 2 != 0) {
            throw new IllegalArgumentException("keys and values must pair up");
        }
        HashMap map = new HashMap(Math.max(4, keysAndValues.length));
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    public static HashMap of(Object... keysAndValues) {
        return buildMap(keysAndValues);
    }

    public static HashMap mapOf(Object... keysAndValues) {
        return buildMap(keysAndValues);
    }

    public static HashMap newHashMap(Object... keysAndValues) {
        return buildMap(keysAndValues);
    }

    /** A builder holding the parts joined in order, for the caller to append more. */
    public static StringBuilder formatMemoryLog(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder;
    }

    public static void logFailure(String tag, StringBuilder message, Throwable error) {
        Log.e(tag, message.append(error == null ? "" : error.getMessage()).toString());
    }

    /**
     * The index in a YUV 4:2:0 frame of the chroma pair at column col of chroma row row: the
     * chroma plane starts at lumaSize, right after the luma plane.
     */
    public static int yuvIndex(int width, int row, int lumaSize, int col) {
        return lumaSize + row * width + col;
    }
}
