// Written for the on-device search SDK's IndexData (its package had no first-commit file).
package com.hihonor.smartsearch.dev.index;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

// One document of a search index: each field name holds an array of values (a single value is stored as a
// one-element array). D_SERIALIZER writes a document as {"field": [values]} and reads it back with string,
// number and boolean values.
public class IndexData implements Serializable {
    public static final DSerializer D_SERIALIZER = new DSerializer();

    private final Map<String, Object> values = new LinkedHashMap<>();

    public IndexData() {
    }

    public IndexData(IndexData other) {
        if (other != null) {
            values.putAll(other.values);
        }
    }

    public Map<String, Object> getValues() {
        return values;
    }

    public void put(String key, Object value) {
        if (value == null) {
            values.remove(key);
        } else if (value instanceof Object[]) {
            values.put(key, value);
        } else {
            values.put(key, new Object[]{value});
        }
    }

    public String[] getStrings(String key) {
        Object[] array = (Object[]) values.get(key);
        if (array == null) {
            return null;
        }
        String[] result = new String[array.length];
        for (int i = 0; i < array.length; i++) {
            result[i] = array[i] == null ? null : String.valueOf(array[i]);
        }
        return result;
    }

    public String getAsString(String key) {
        Object[] array = (Object[]) values.get(key);
        return array == null || array.length == 0 || array[0] == null ? null : String.valueOf(array[0]);
    }

    public static class DSerializer implements JsonSerializer<IndexData>, JsonDeserializer<IndexData> {
        @Override
        public JsonElement serialize(IndexData data, Type type, JsonSerializationContext context) {
            JsonObject object = new JsonObject();
            for (Map.Entry<String, Object> entry : data.values.entrySet()) {
                object.add(entry.getKey(), context.serialize(entry.getValue()));
            }
            return object;
        }

        @Override
        public IndexData deserialize(JsonElement element, Type type, JsonDeserializationContext context) {
            IndexData data = new IndexData();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                JsonArray array = entry.getValue().isJsonArray() ? entry.getValue().getAsJsonArray() : null;
                if (array == null) {
                    data.put(entry.getKey(), toValue(entry.getValue()));
                    continue;
                }
                Object[] items = new Object[array.size()];
                for (int i = 0; i < items.length; i++) {
                    items[i] = toValue(array.get(i));
                }
                data.put(entry.getKey(), items);
            }
            return data;
        }

        private static Object toValue(JsonElement element) {
            if (!element.isJsonPrimitive()) {
                return element.isJsonNull() ? null : element.toString();
            }
            JsonPrimitive primitive = element.getAsJsonPrimitive();
            if (primitive.isBoolean()) {
                return primitive.getAsBoolean();
            }
            return primitive.isNumber() ? primitive.getAsNumber() : primitive.getAsString();
        }
    }
}
