/*
 * Stores the SDK's key-value cache in an MMKV store with a fixed ID, opened in single- or
 * multi-process mode as chosen at construction. init has to run first: it initialises MMKV and
 * opens the store into a static field that all instances share. Until then, every operation logs
 * and returns a neutral result: no-op, an empty map, null or false. Values are written by their
 * runtime type and read back by the type of the default that is passed in.
 */
package com.hihonor.privacy.ams.android.cache;

import android.content.Context;

import com.hihonor.privacy.ams.common.utils.HLog;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Map;

public class MmkvCacheStrategy implements CacheStrategy {
    private static final String TAG = "MmkvCacheStrategy";

    private static final String msg = "mmkv cannot be null";

    private static final String FILE_NAME = "Privacy_Ams_SDK_MMKV_Cache";

    /**
     * Read only when init opens the store; multi-process mode lets several processes of the app
     * use the same store.
     */
    private final boolean useMultiProcessMode;

    /**
     * Static, so a later init from any instance replaces the store that every instance uses.
     */
    private static MMKV mmkv;

    public MmkvCacheStrategy(boolean useMultiProcessMode) {
        this.useMultiProcessMode = useMultiProcessMode;
    }

    @Override
    public void init(Context context) {
        // MMKV has to be initialised before mmkvWithID can open a store.
        MMKV.initialize(context);
        if (useMultiProcessMode) {
            mmkv = MMKV.mmkvWithID(FILE_NAME, MMKV.MULTI_PROCESS_MODE);
        } else {
            mmkv = MMKV.mmkvWithID(FILE_NAME, MMKV.SINGLE_PROCESS_MODE);
        }
    }

    @Override
    public void put(String key, Object value) {
        if (mmkv == null) {
            HLog.e(TAG, "put: " + msg);
            return;
        }
        // Double and every other unlisted type are stored as their toString() text, so they read
        // back as strings.
        if (value instanceof String) {
            mmkv.encode(key, (String) value);
        } else if (value instanceof Integer) {
            mmkv.encode(key, (Integer) value);
        } else if (value instanceof Boolean) {
            mmkv.encode(key, (Boolean) value);
        } else if (value instanceof Float) {
            mmkv.encode(key, (Float) value);
        } else if (value instanceof Long) {
            mmkv.encode(key, (Long) value);
        } else {
            mmkv.encode(key, value.toString());
        }
    }


    @Override
    public Map<String, ?> getAll() {
        if (mmkv == null) {
            HLog.e(TAG, "getAll:  " + msg);
            return new HashMap<>();
        }
        Map<String,Object> map = new HashMap<>();
        // allKeys may return null, which is treated as an empty store.
        String[] keys = mmkv.allKeys();
        if (keys == null) {
            return map;
        }
        for (String key : keys) {
            // Guards each key so that only keys present in the store get decoded.
            if (contains(key)) {
                // Each decoding gets its sentinel as the default, and the first one that is not its
                // sentinel wins, so the order of these checks decides which type a key is reported
                // as. A boolean reads the same whatever the default. A key that fails every check
                // is left out of the map.
                if (mmkv.decodeString(key) != null) {
                    map.put(key, mmkv.decodeString(key));
                } else if (mmkv.decodeInt(key, Integer.MIN_VALUE) != Integer.MIN_VALUE) {
                    map.put(key, mmkv.decodeInt(key));
                } else if (mmkv.decodeBool(key, true) == mmkv.decodeBool(key, false)) {
                    map.put(key, mmkv.decodeBool(key));
                } else if (mmkv.decodeLong(key, Long.MIN_VALUE) != Long.MIN_VALUE) {
                    map.put(key, mmkv.decodeLong(key));
                } else if (mmkv.decodeFloat(key, Float.MIN_VALUE) != Float.MIN_VALUE) {
                    map.put(key, mmkv.decodeFloat(key));
                } else if (mmkv.decodeDouble(key, Double.MIN_VALUE) != Double.MIN_VALUE) {
                    map.put(key, mmkv.decodeDouble(key));
                }
            }
        }
        return map;
    }

    @Override
    public Object get(String key, Object defaultObject) {
        if (mmkv == null) {
            HLog.e(TAG, "get:  "+ msg);
            return null;
        }

        // The default's type picks both the decoder and the result type: get(k, 0) returns an
        // Integer. A null default, or one of any other type such as a Double, returns null without
        // reading.
        if (defaultObject instanceof String) {
            return mmkv.decodeString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return mmkv.decodeInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return mmkv.decodeBool(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return mmkv.decodeFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return mmkv.decodeLong(key, (Long) defaultObject);
        }
        return null;
    }

    @Override
    public boolean contains(String key) {
        if (mmkv == null) {
            HLog.e(TAG, "contains:  "+ msg);
            return false;
        }
        return mmkv.contains(key);
    }

    @Override
    public void remove(String key) {
        if (mmkv == null) {
            HLog.e(TAG, "remove:  "+ msg);
            return;
        }
        mmkv.remove(key);
    }


    @Override
    public void clear() {
        if (mmkv == null) {
            HLog.e(TAG, "clear:  "+ msg);
            return;
        }
        // Empties every key in this store ID, not only the keys this class wrote.
        mmkv.clearAll();
    }
}
