/*
 * Gson serializer that turns a Material into a JSON object with exactly seven keys: id, mimeType,
 * unitType, unitId, desc, uri and textContent. Each value is passed back through the context so
 * Gson handles its type, and nothing else from Material is written.
 */
package com.hihonor.collectcenter.export.serializeradapter;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.hihonor.collectcenter.export.materials.Material;

import java.lang.reflect.Type;

/**
 * Json material序列化配置类
 */
public class MaterialsSerializerAdapter implements JsonSerializer<Material> {
    @Override
    public JsonElement serialize(Material src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject result = new JsonObject();
        // A null source or context yields an empty object instead of an exception.
        if (src == null || context == null) {
            return result;
        }
        result.add("id", context.serialize(src.getId()));
        result.add("mimeType", context.serialize(src.getMimeType()));
        result.add("unitType", context.serialize(src.getUnitType()));
        result.add("unitId", context.serialize(src.getUnitId()));
        result.add("desc", context.serialize(src.getDesc()));
        result.add("uri", context.serialize(src.getUri()));
        result.add("textContent", context.serialize(src.getTextContent()));
        return result;
    }
}
