/*
 * Wraps Gson and org.json so callers can convert between objects and JSON without handling
 * exceptions. Every method catches its parse or serialize failures, logs them, and returns null,
 * an empty or partly filled list, an empty string or an empty Optional instead. Most methods share
 * the static gson instance, which writes dates as "yyyy-MM-dd HH:mm:ss". Some methods rebuild it
 * as a plain Gson when it is null, and that rebuilt instance has no date format. Only
 * extractIdsFromJson uses org.json, and it reads a fixed two-level structure.
 */
package com.hihonor.collectcenter.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;
import java.util.Optional;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DebugLog;
import unnamed.Logger4;

public abstract class BeanJsonUtils {
    /**
     * Public and mutable, so a null or replaced value here changes the behaviour of every method
     * below.
     */
    public static Gson gson = new Gson().newBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    /**
     * Returns null when obj is null or serialization throws JsonSyntaxException, so callers must
     * check for null.
     */
    public static String beanToJson(Object obj) {
        String gsonString = null;
        if (gson != null && obj != null) {
            try {
                gsonString = gson.toJson(obj);
            } catch (JsonSyntaxException e) {
                Logger4.error("JsonUtils", "beanToJson format exception:");
            }
        }

        return gsonString;
    }
    /**
     * Returns null for empty input, for bad syntax, and for the JSON literal null.
     */
    public static Object jsonToObject(String gsonString, Class<?> classT) {
        Object obj = null;
        if (TextUtils.isEmpty(gsonString)) {
            return obj;
        } else {
            try {
                if (gson != null) {
                    obj = gson.fromJson(gsonString, classT);
                }
            } catch (JsonSyntaxException e) {
                Logger4.error("JsonUtils", "jsonToList format exception:");
            }
            return obj;
        }
    }

    /**
     * Each array element is converted to clazz separately. Input that is not a JSON array makes
     * getAsJsonArray throw IllegalStateException. If element k fails, the list keeps elements 0 to
     * k-1. For example, "[{},{}]" gives two objects.
     */
    public static ArrayList jsonToList(Class<?> clazz, String gsonString) {
        ArrayList<Object> list = new ArrayList<>();
        if (TextUtils.isEmpty(gsonString)) {
            return list;
        } else {
            try {
                if (gson != null) {
                    com.google.gson.JsonArray arry = (new JsonParser()).parse(gsonString).getAsJsonArray();
                    for (JsonElement jsonElement : arry) {
                        list.add(gson.fromJson(jsonElement, clazz));
                    }
                }
            } catch (JsonSyntaxException | IllegalStateException e) {
                Logger4.error("JsonUtils", "jsonToList format exception:");
            }
            return list;
        }
    }

    /**
     * Catches every Exception, not only syntax errors. A parse that succeeds but yields null, such
     * as "null", is logged separately as "fail".
     */
    public static Object parseJson2Object(Class<?> cls, String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        } else {
            Object forlistList;
            try {
                if (gson == null) {
                    gson = new Gson();
                }
                forlistList = gson.fromJson(jsonString, cls);
                if (forlistList != null) {
                    return forlistList;
                }
                Logger4.error("JsonUtils", "parseJson2Object fail");
            } catch (Exception e) {
                forlistList = null;
                Logger4.error("JsonUtils", "parseJson2Object failure");
            }
            return forlistList;
        }
    }

    /**
     * Unlike beanToJson, this accepts null obj and recreates gson when it is null. It returns ""
     * only on JsonIOException.
     */
    public static String getJsonString(Object obj) {
        String jsonString = "";
        if (gson == null) {
            gson = new Gson();
        }
        try {
            return gson.toJson(obj);
        } catch (JsonIOException e) {
            Logger4.error("JsonUtils", "getJsonString error");
            return jsonString;
        }
    }

    /**
     * Values are typed Object, so by default Gson's own choices apply: numbers become Double and
     * nested objects become maps. For example, {"a":1} gives a=1.0.
     */
    public static Map<String, Object> jsonToMaps(String gsonString) {
        Map<String, Object> retMap = null;
        if (TextUtils.isEmpty(gsonString)) {
            return retMap;
        } else {
            try {
                if (gson != null) {
                    retMap = (Map<String, Object>) gson.fromJson(gsonString, new TypeToken<Map<String, Object>>() {
                    }.getType());
                }
            } catch (JsonSyntaxException e) {
                Logger4.error("JsonUtils", "jsonToMaps format exception:");
            }
            return retMap;
        }
    }

    /**
     * Expects an array of objects, each holding an "items" array. Items without "id" are skipped.
     * A missing "items" key or a non-object element throws JSONException and stops the scan,
     * returning the ids collected so far.
     */
    public static ArrayList<String> extractIdsFromJson(String jsonContent) {
        ArrayList<String> idList = new ArrayList<>();

        try {
            JSONArray rootArray = new JSONArray(jsonContent);

            for (int i = 0; i < rootArray.length(); i++) {
                JSONObject clusterObject = rootArray.getJSONObject(i);
                JSONArray itemsArray = clusterObject.getJSONArray("items");

                for (int j = 0; j < itemsArray.length(); j++) {
                    JSONObject itemObject = itemsArray.getJSONObject(j);
                    if (itemObject.has("id")) {
                        idList.add(itemObject.getString("id"));
                    }
                }
            }
        } catch (JSONException e) {
            DebugLog.error("JsonUtils", "extractIdsFromJson: " + e.getMessage());
        }

        return idList;
    }

    /**
     * Takes a Type so generic targets such as a TypeToken's getType() can be parsed. Only
     * JsonSyntaxException is caught, so other runtime exceptions reach the caller.
     */
    public static Object parseJsonToType(String jsonString, Type type) {
        Object obj = null;
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        try {
            if (gson == null) {
                gson = new Gson();
            }
            obj = gson.fromJson(jsonString, type);
            if (obj != null) {
                return obj;
            }
            Logger4.error("JsonUtils", "parseJsonToType fail");
        } catch (JsonSyntaxException e) {
            Logger4.error("JsonUtils", "parseJsonToType failure");
        }
        return obj;
    }

    /**
     * Valid JSON that is not an object, such as "[1]", makes getAsJsonObject throw
     * IllegalStateException, so the result is an empty Optional.
     */
    public static Optional<JsonObject> parseJsonObject(String jsonObject) {
        JsonObject result = null;
        if (TextUtils.isEmpty(jsonObject)) {
            return Optional.empty();
        }
        try {
            result = JsonParser.parseString(jsonObject).getAsJsonObject();
        } catch (JsonParseException | IllegalStateException e) {
            Logger4.error("JsonUtils", "parse JsonObject get error.");
        }
        return Optional.ofNullable(result);
    }
}
