/*
 * Converts between objects and JSON with Gson. Outgoing request JSON goes through toJson, whose
 * Gson drops any field named sign, jwtToken or escape, so the signature is not computed over
 * itself. All other methods use a Gson that keeps every field, and toMap and fromJsonList build
 * their own Gson on each call.
 */
package com.hihonor.privacy.ams.common.utils;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GsonUtil {
  private static final Gson GSON_WITH_HEADER = new Gson();

  private static final Gson GSON_WITHOUT_HEADER =
          new GsonBuilder()
                  .addSerializationExclusionStrategy(
                          new ExclusionStrategy() {
                              @Override
                              public boolean shouldSkipField(final FieldAttributes fieldAttributes) {
                                  // Matches by field name only, so a field with one of these names
                                  // in a nested model is dropped too.
                                  return fieldAttributes.getName().equals("sign")
                                          || fieldAttributes.getName().equals("jwtToken")
                                          || fieldAttributes.getName().equals("escape");
                              }

                              @Override
                              public boolean shouldSkipClass(final Class<?> aClass) {
                                  return false; // do not exclude the whole class
                              }
                          })
                  .create();

  public static String toJson(Object object) {
    return GSON_WITHOUT_HEADER.toJson(object);
  }

  public static String toJsonWithHeader(Object object) {
        return GSON_WITH_HEADER.toJson(object);
    }

  public static <T> T fromJson(String jsonStr, Class<T> clazz) {
    return GSON_WITH_HEADER.fromJson(jsonStr, clazz);
  }

  /**
   * Builds the runtime type List<clazz> so that elements become clazz instead of Gson's default
   * maps.
   */
  public static <T> List<T> jsonToList(String json, Class<T> clazz) {
    Type type = TypeToken.getParameterized(List.class, clazz).getType();
    return GSON_WITH_HEADER.fromJson(json, type);
  }

  public static <T> List<T> fromJsonList(String jsonStr, Class<T> clazz) {
        List<T> list = new ArrayList<>();

        // Throws if the text is not a JSON array.
        JsonArray jsonArray = JsonParser.parseString(jsonStr).getAsJsonArray();
        Gson gson = new Gson();
        for (JsonElement jsonObject : jsonArray) {
            T entity = gson.fromJson(jsonObject, clazz);
            list.add(entity);
        }
        return list;
    }

  public static <T> Map<String, T> toMap(String jsonStr) {
    // T is a type variable here, so Gson cannot resolve it, and values come back in its generic
    // forms such as maps, lists, strings and numbers.
    Type type = new TypeToken<Map<String, T>>() {}.getType();
    // Numbers are parsed lazily so that their precision is kept
    Gson gson = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LAZILY_PARSED_NUMBER).create();
    return gson.fromJson(jsonStr, type);
  }

  public static <T> List<Map<String, T>> toListMap(String jsonStr, Class<T> clazz) {
    Type mapType = TypeToken.getParameterized(Map.class, String.class, clazz).getType();
    // Nests Map<String, clazz> inside List, e.g. [{"a":1}] with Integer gives a list holding one
    // map of a to 1.
    Type type = TypeToken.getParameterized(List.class, mapType).getType();
    return GSON_WITH_HEADER.fromJson(jsonStr, type);
  }
}
