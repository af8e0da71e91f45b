package unnamed;

import java.util.Map;

/**
 * Reads a value out of a map of loosely typed extras (the bills request's map).
 */
public final class MapValueReader {
    private MapValueReader() {
    }

    /**
     * The value under key when it is of the given type, else the default; a null map, a missing
     * key and a value of another type all give the default.
     */
    public static Object getTypedOrDefault(Map map, String key, Class type, Object defaultValue) {
        Object value = map == null ? null : map.get(key);
        return type.isInstance(value) ? value : defaultValue;
    }
}
