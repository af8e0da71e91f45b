// Stand-in for the intelligent cloud access SDK's GsonUtils (outside code, no registry serves it): Gson instances and
// a parse that gives empty instead of throwing.
package com.hihonor.intellianalytics.utils.tools;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.Optional;

public class GsonUtils {
    public static Gson createInstanceByDefault() {
        return new Gson();
    }

    public static <T> Optional<T> parseStrToObject(String json, Class<T> type) {
        if (json == null || json.isEmpty()) {
            return Optional.empty();
        }
        try {
            return Optional.ofNullable(createInstanceByDefault().fromJson(json, type));
        } catch (JsonParseException | IllegalStateException e) {
            return Optional.empty();
        }
    }
}
