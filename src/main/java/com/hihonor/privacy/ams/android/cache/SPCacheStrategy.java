/*
 * Stores the SDK's key-value cache in one private SharedPreferences file, looked up by name on
 * every call. init only keeps the context, and every operation logs and returns a neutral result
 * until init has been given a non-null context. Writes go through an editor and are applied
 * through SharedPreferencesCompat, which uses apply() when reflection finds it and otherwise
 * commit(). Reads choose the typed getter from the runtime type of the default passed in.
 */
package com.hihonor.privacy.ams.android.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.hihonor.privacy.ams.common.utils.HLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Map;

public class SPCacheStrategy implements CacheStrategy {
    private static final String TAG = "SPCacheStrategy";


    /**
     * Public, and since the file is looked up by this name, every instance reads and writes the
     * same preferences.
     */
    public static final String FILE_NAME = "Privacy_Ams_SDK_SP_Cache";

    private Context mContext;

    @Override
    public void init(Context context) {
        // No file is opened here; each operation fetches the preferences from this context.
        mContext = context;
    }

    @Override
    public void put(String key, Object value) {
        if (mContext == null) {
            HLog.e(TAG, "put: Context cannot be null");
            return;
        }

        SharedPreferences spPreferences = mContext.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spPreferences.edit();
        // Double and every other unlisted type are stored as their toString() text, so they read
        // back as strings.
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value.toString());
        }
        // Applied through the helper below, so the write goes through apply() when reflection
        // found it and commit() otherwise.
        SharedPreferencesCompat.apply(editor);
    }

    @Override
    public Map<String, ?> getAll() {
        if (mContext == null) {
            HLog.e(TAG, "getAll: Context cannot be null");
            return Collections.emptyMap();
        }
        SharedPreferences spPreferences = mContext.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        // Returns every entry in the file, each with the type it was stored as.
        return spPreferences.getAll();
    }

    @Override
    public Object get(String key, Object defaultObject) {
        if (mContext == null) {
            HLog.e(TAG, "get: Context cannot be null");
            return null;
        }
        SharedPreferences spPreferences = mContext.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        // The default's type picks the getter: get("k", 5) calls getInt and returns 5 when the key
        // is missing. A null default, or one of any other type, returns null. A stored value of a
        // different type makes the typed getter throw ClassCastException.
        if (defaultObject instanceof String) {
            return spPreferences.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return spPreferences.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return spPreferences.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return spPreferences.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return spPreferences.getLong(key, (Long) defaultObject);
        }
        return null;
    }

    @Override
    public boolean contains(String key) {
        if (mContext == null) {
            HLog.e(TAG, "get: Context cannot be null");
            return false;
        }
        SharedPreferences spPreferences = mContext.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        // Reports presence whatever type the stored value has.
        return spPreferences.contains(key);
    }

    @Override
    public void remove(String key) {
        if (mContext == null) {
            HLog.e(TAG, "remove: Context cannot be null");
            return;
        }
        SharedPreferences spPreferences = mContext.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spPreferences.edit();
        // Removing a key that is absent leaves the file unchanged.
        editor.remove(key);
        SharedPreferencesCompat.apply(editor);
    }

    @Override
    public void clear() {
        if (mContext == null) {
            HLog.e(TAG, "clear: Context cannot be null");
            return;
        }

        SharedPreferences spPreferences = mContext.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spPreferences.edit();
        // Removes every key in this file once the edit is applied.
        editor.clear();
        SharedPreferencesCompat.apply(editor);
    }


    // Uses Editor.apply() via reflection when available, otherwise falls back to commit()
    public static class SharedPreferencesCompat {
        /**
         * Looked up once when the class is loaded; it stays null when Editor has no public apply
         * method.
         */
        private static final Method S_APPLY_METHOD = findApplyMethod();

        private SharedPreferencesCompat() {}

        @SuppressWarnings({"unchecked", "rawtypes"})
        private static Method findApplyMethod() {
            try {
                Class clz = SharedPreferences.Editor.class;
                return clz.getMethod("apply");
            } catch (NoSuchMethodException e) {
                HLog.e(e.toString());
            }
            return null;
        }

        public static void apply(SharedPreferences.Editor editor) {
            if (S_APPLY_METHOD == null) {
                // Synchronous write used when apply was not found.
                editor.commit();
                return;
            }
            try {
                // Reflection failures are logged and not rethrown, so the caller sees no error
                // when the call fails.
                S_APPLY_METHOD.invoke(editor);
            } catch (IllegalArgumentException | IllegalAccessException
                    | InvocationTargetException e) {
                HLog.e(e.toString());
            }
        }
    }
}
