package com.hihonor.smartsearch.dev.util;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Checks and wrappers used when a builder's state is copied into the built object.
 */
public final class ApiTypeHelper {
    private ApiTypeHelper() {
    }

    /**
     * Fails with the property name when a required value was never set.
     */
    public static <T> T requireNonNull(T value, Object owner, String name) {
        if (value == null) {
            throw new IllegalStateException("Missing required property '"
                    + owner.getClass().getSimpleName() + "." + name + "'");
        }
        return value;
    }

    /**
     * A null list stays null; otherwise callers get a read-only view.
     */
    public static <T> List<T> unmodifiable(List<T> list) {
        return list == null ? null : Collections.unmodifiableList(list);
    }

    public static <K, V> Map<K, V> unmodifiable(Map<K, V> map) {
        return map == null ? null : Collections.unmodifiableMap(map);
    }
}
