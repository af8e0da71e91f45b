// Stand-in for Tencent MMKV (com.tencent:mmkv). The served AAR works only through its native library,
// which the JVM that runs the app under Robolectric cannot load; this keeps MMKV's names for the members
// the app calls and keeps each MMKV store, by its id, in the app's SharedPreferences file "mmkv_<id>".
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

public class MMKV {
    public static final int SINGLE_PROCESS_MODE = 1;
    public static final int MULTI_PROCESS_MODE = 2;

    private static Context appContext;

    private final String mmapID;
    private final SharedPreferences store;

    private MMKV(String mmapID) {
        this.mmapID = mmapID;
        this.store = appContext.getSharedPreferences("mmkv_" + mmapID, Context.MODE_PRIVATE);
    }

    /** Sets the context whose files hold the stores; returns their folder. */
    public static String initialize(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return new File(appContext.getDataDir(), "shared_prefs").getPath();
    }

    public static MMKV mmkvWithID(String mmapID) {
        return mmkvWithID(mmapID, SINGLE_PROCESS_MODE);
    }

    public static MMKV mmkvWithID(String mmapID, int mode) {
        if (appContext == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return new MMKV(mmapID);
    }

    public boolean encode(String key, String value) {
        return store.edit().putString(key, value).commit();
    }

    public boolean encode(String key, boolean value) {
        return store.edit().putBoolean(key, value).commit();
    }

    public boolean encode(String key, int value) {
        return store.edit().putInt(key, value).commit();
    }

    public boolean encode(String key, long value) {
        return store.edit().putLong(key, value).commit();
    }

    public boolean encode(String key, float value) {
        return store.edit().putFloat(key, value).commit();
    }

    private <T> T decode(String key, Class<T> type, T defaultValue) {
        Object value = store.getAll().get(key);
        return type.isInstance(value) ? type.cast(value) : defaultValue;
    }

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public String decodeString(String key, String defaultValue) {
        return decode(key, String.class, defaultValue);
    }

    public int decodeInt(String key) {
        return decodeInt(key, 0);
    }

    public int decodeInt(String key, int defaultValue) {
        return decode(key, Integer.class, defaultValue);
    }

    public boolean decodeBool(String key) {
        return decodeBool(key, false);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        return decode(key, Boolean.class, defaultValue);
    }

    public long decodeLong(String key) {
        return decodeLong(key, 0L);
    }

    public long decodeLong(String key, long defaultValue) {
        return decode(key, Long.class, defaultValue);
    }

    public float decodeFloat(String key) {
        return decodeFloat(key, 0f);
    }

    public float decodeFloat(String key, float defaultValue) {
        return decode(key, Float.class, defaultValue);
    }

    /** SharedPreferences hold no doubles, so a store here has none: the default. */
    public double decodeDouble(String key) {
        return decodeDouble(key, 0d);
    }

    public double decodeDouble(String key, double defaultValue) {
        return defaultValue;
    }

    public String getString(String key, String defaultValue) {
        return decodeString(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return decodeLong(key, defaultValue);
    }

    public String[] allKeys() {
        return store.getAll().keySet().toArray(new String[0]);
    }

    public boolean contains(String key) {
        return store.contains(key);
    }

    public void remove(String key) {
        store.edit().remove(key).commit();
    }

    public void clearAll() {
        store.edit().clear().commit();
    }

    /** The size in bytes of the file that holds this store. */
    public long totalSize() {
        return new File(new File(appContext.getDataDir(), "shared_prefs"), "mmkv_" + mmapID + ".xml").length();
    }

    /** A SharedPreferences file is written whole each time, so it holds no room to give back. */
    public void trim() {
    }

    /** The store keeps no cache of its own beyond SharedPreferences'. */
    public void clearMemoryCache() {
    }

    public void close() {
    }
}
