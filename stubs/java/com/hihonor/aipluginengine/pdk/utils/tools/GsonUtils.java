// Stand-in for the AI plugin engine SDK's JSON helpers (outside code, no registry serves it): hands on to Gson
// and gives Optional.empty() where Gson fails.
package com.hihonor.aipluginengine.pdk.utils.tools;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.Optional;

public final class GsonUtils {
    private static final Gson GSON = new Gson();

    private GsonUtils() {
    }

    public static <T> Optional<T> parseStrToObject(String json, Class<T> clazz) {
        try {
            return Optional.ofNullable(GSON.fromJson(json, clazz));
        } catch (JsonParseException e) {
            return Optional.empty();
        }
    }

    public static Optional<String> parseObjectToStr(Object object) {
        try {
            return Optional.ofNullable(GSON.toJson(object));
        } catch (JsonParseException e) {
            return Optional.empty();
        }
    }
}
