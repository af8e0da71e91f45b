package com.hihonor.grayrelease.util;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * JSON conversion of the gray-release module.
 */
public final class JsonUtils {
    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    public static String toJsonString(Object object) {
        return GSON.toJson(object);
    }

    /**
     * Returns null for text that is not JSON of that type.
     */
    public static <T> T jsonToObject(String json, Class<T> type) {
        try {
            return GSON.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            Log.e("JsonUtils", "jsonToObject: invalid json");
            return null;
        }
    }
}
