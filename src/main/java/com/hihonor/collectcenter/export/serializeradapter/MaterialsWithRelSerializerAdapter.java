/*
 * Gson serializer that writes a MaterialWithRel as a JSON object of six keys in fixed order:
 * unitId, unitType, unitName, desc, contents and contentsGroup.
 */
package com.hihonor.collectcenter.export.serializeradapter;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.hihonor.collectcenter.export.materials.MaterialWithRel;

import java.lang.reflect.Type;

/**
 * Json materialWithRel序列化配置类
 */
public class MaterialsWithRelSerializerAdapter implements JsonSerializer<MaterialWithRel> {
    @Override
    public JsonElement serialize(MaterialWithRel src,
                                 Type typeOfSrc,
                                 JsonSerializationContext context) {
        JsonObject result = new JsonObject();
        // A null source or context gives an empty object rather than throwing.
        if (src == null || context == null) {
            return result;
        }
        result.add("unitId", context.serialize(src.getUnitId()));
        result.add("unitType", context.serialize(src.getUnitType()));
        result.add("unitName", context.serialize(src.getUnitName()));
        result.add("desc", context.serialize(src.getDesc()));
        // contents and contentsGroup go back through the context, so Gson serializes them with
        // whatever adapter it holds for their types. A null getter result becomes a JSON null
        // member.
        result.add("contents", context.serialize(src.getContents()));
        result.add("contentsGroup", context.serialize(src.getContentsGroup()));
        return result;
    }
}
