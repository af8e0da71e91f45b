package com.hihonor.privacy.ams.android.cache;

import android.content.Context;

import java.util.Map;

/**
 * Key-value store the SDK keeps its agreement caches in (SharedPreferences or MMKV).
 */
public interface CacheStrategy {
    void init(Context context);

    void put(String key, Object value);

    Map<String, ?> getAll();

    Object get(String key, Object defaultObject);

    boolean contains(String key);

    void remove(String key);

    void clear();
}
