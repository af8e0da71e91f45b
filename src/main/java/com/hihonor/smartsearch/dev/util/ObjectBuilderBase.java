package com.hihonor.smartsearch.dev.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the query and request builders: a builder builds once, and its list and map setters add
 * to what earlier calls put there.
 */
public abstract class ObjectBuilderBase {
    private boolean isUsed;

    /**
     * Fails when build() is called a second time on the same builder.
     */
    protected void checkSingleUse() {
        if (this.isUsed) {
            throw new IllegalStateException("Object builders can only be used once");
        }
        this.isUsed = true;
    }

    public static <T> List<T> listAdd(List<T> list, T value, T... values) {
        List<T> result = list == null ? new ArrayList<>() : list;
        result.add(value);
        if (values != null) {
            result.addAll(Arrays.asList(values));
        }
        return result;
    }

    public static <T> List<T> listAddAll(List<T> list, List<T> values) {
        if (list == null) {
            return values == null ? null : new ArrayList<>(values);
        }
        if (values != null) {
            list.addAll(values);
        }
        return list;
    }

    public static <K, V> Map<K, V> mapPut(Map<K, V> map, K key, V value) {
        Map<K, V> result = map == null ? new HashMap<>() : map;
        result.put(key, value);
        return result;
    }

    public static <K, V> Map<K, V> mapPutAll(Map<K, V> map, Map<K, V> values) {
        if (map == null) {
            return values == null ? null : new HashMap<>(values);
        }
        if (values != null) {
            map.putAll(values);
        }
        return map;
    }
}
