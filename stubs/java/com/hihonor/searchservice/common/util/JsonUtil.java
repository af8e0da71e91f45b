// Stand-in for the search service kit's JsonUtil (outside code, no registry serves it): JSON to and from objects
// through Gson; null for text that does not parse.
package com.hihonor.searchservice.common.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class JsonUtil {
    private static final Gson GSON = new Gson();

    public static <T> T jsonToBean(String json, Class<T> type) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static String beanToJson(Object bean) {
        return GSON.toJson(bean);
    }
}
