package com.hihonor.mcs.intelligence.visionkit.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.Optional;

/**
 * One shared Gson for the vision kit. fromJson gives an empty Optional for text that does not
 * parse or parses to nothing.
 */
public final class GsonUtil {
    private static final Gson GSON = new Gson();

    private GsonUtil() {
    }

    public static Gson getInstance() {
        return GSON;
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> Optional<T> fromJson(String json, Class<T> type) {
        try {
            return Optional.ofNullable(GSON.fromJson(json, type));
        } catch (JsonParseException e) {
            return Optional.empty();
        }
    }
}
