package unnamed;

import android.content.res.Configuration;
import android.graphics.Typeface;

import com.google.android.material.resources.TypefaceUtils;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import org.bouncycastle.math.ec.WNafUtil;
import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * SQL placeholders, argument checks, map lookups on parsed JSON, hex fields of the dex writer,
 * bit counts of the key generators and reflective calls into the text engine.
 */
public final class StringUtil2 {
    public static final long[] EMPTY_LONGS = new long[0];

    public static final Object[] EMPTY_OBJECTS = new Object[0];

    /** Loader of the text engine's package, set once by MagicTextAgent. */
    public static ClassLoader classLoader;

    private StringUtil2() {
    }

    /**
     * Appends count "?" placeholders separated by commas.
     */
    public static void appendPlaceholders(int count, StringBuilder builder) {
        for (int i = 0; i < count; i++) {
            builder.append(i == 0 ? "?" : ",?");
        }
    }

    public static void appendQuestionMarks(int count, StringBuilder builder) {
        appendPlaceholders(count, builder);
    }

    public static void appendCount(int count, StringBuilder builder) {
        appendPlaceholders(count, builder);
    }

    public static void f(int count, StringBuilder builder) {
        appendPlaceholders(count, builder);
    }

    /**
     * Looks key up in the first size entries of the sorted keys. Returns its index, or the
     * bitwise complement of the index it would be inserted at.
     */
    public static int binarySearch(int size, long key, long[] keys) {
        int low = 0;
        int high = size - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            long midValue = keys[mid];
            if (midValue < key) {
                low = mid + 1;
            } else if (midValue > key) {
                high = mid - 1;
            } else {
                return mid;
            }
        }
        return ~low;
    }

    public static int bitCount(BigInteger value) {
        return value.bitCount();
    }

    public static int bitWeight(BigInteger value) {
        return value.bitCount();
    }

    public static int bitLength(BigInteger value) {
        return value.bitLength();
    }

    /**
     * Number of nonzero digits in the value's non-adjacent form.
     */
    public static int nafWeight(BigInteger value) {
        return WNafUtil.getNafWeight(value);
    }

    public static void checkArgument(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static int checkNonNegative(int value) {
        if (value < 0) {
            throw new IllegalArgumentException();
        }
        return value;
    }

    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static Typeface adjustTypeface(Configuration configuration, Typeface typeface) {
        return TypefaceUtils.maybeCopyWithFontWeightAdjustment(configuration, typeface);
    }

    /** Four hex digits, as the dex dump shows indexes. */
    public static String formatIndex(int value) {
        return String.format("%04x", value & 0xFFFF);
    }

    /** Eight hex digits, as the dex dump shows sizes and offsets. */
    public static String formatSize(int value) {
        return String.format("%08x", value);
    }

    public static String formatInt(int value) {
        return formatSize(value);
    }

    public static String toHex(int value) {
        return formatSize(value);
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isEmptyMap(Map<?, ?> map) {
        return isEmpty(map);
    }

    /**
     * Returns the value under key as text, or null when the map is null or has no such value.
     */
    public static String getMapString(String key, Map<?, ?> map) {
        Object value = map == null ? null : map.get(key);
        return value == null ? null : value.toString();
    }

    public static String getStringValue(String key, Map<?, ?> map) {
        return getMapString(key, map);
    }

    /**
     * Returns the map under key, or an empty map when map is null or the value is not a map.
     */
    public static Map getNestedMap(Map<?, ?> map, String key) {
        Object value = map == null ? null : map.get(key);
        return value instanceof Map ? (Map) value : Collections.emptyMap();
    }

    /**
     * Returns the fields of a JSON object as text: a map, an org.json object or JSON text are
     * read; anything else, and bad JSON, give an empty map.
     */
    public static Map<String, String> parseMap(Object value) {
        Map<String, String> result = new HashMap<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                result.put(String.valueOf(entry.getKey()), entry.getValue() == null ? null : entry.getValue().toString());
            }
        } else if (value instanceof JSONObject) {
            JSONObject json = (JSONObject) value;
            for (Iterator<String> keys = json.keys(); keys.hasNext();) {
                String key = keys.next();
                result.put(key, json.optString(key));
            }
        } else if (value instanceof String && !((String) value).isEmpty()) {
            try {
                Map<String, Object> map = GsonHolder.gson.fromJson((String) value, new TypeToken<Map<String, Object>>() { }.getType());
                return map != null ? parseMap(map) : result;
            } catch (JsonParseException e) {
                Logger4.error("StringUtil", "parseMap JsonParseException");
            }
        }
        return result;
    }

    /**
     * Calls the method on target, also when it is not public.
     */
    public static Object invokeMethod(Object target, Method method, Object... args)
            throws InvocationTargetException, IllegalAccessException {
        method.setAccessible(true);
        return method.invoke(target, args);
    }
}
