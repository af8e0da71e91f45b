// Written for the on-device search SDK's GsonEx (its package had no first-commit file).
package com.hihonor.smartsearch.dev.util.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

// One shared Gson for the search SDK's JSON; a registered type adapter applies from the next getGson() on.
public class GsonEx {
    private static final Map<Type, Object> ADAPTERS = new LinkedHashMap<>();

    private static Gson gson = new Gson();

    public static synchronized Gson getGson() {
        return gson;
    }

    public static synchronized void registerTypeAdapter(Type type, Object adapter) {
        ADAPTERS.put(type, adapter);
        GsonBuilder builder = new GsonBuilder();
        for (Map.Entry<Type, Object> entry : ADAPTERS.entrySet()) {
            builder.registerTypeAdapter(entry.getKey(), entry.getValue());
        }
        gson = builder.create();
    }
}
