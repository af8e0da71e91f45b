/*
 * Gson serializer for SharedMaterials that writes version, resPromptSupport, startTime and
 * fromPackage, then the nested materialsWithRel and materials values, under those exact key names.
 */
package com.hihonor.collectcenter.export.serializeradapter;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.hihonor.collectcenter.export.materials.SharedMaterials;

import java.lang.reflect.Type;

/**
 * Json sharedMaterials序列化配置类
 */
public class SharedMaterialsSerializerAdapter implements JsonSerializer<SharedMaterials> {

    @Override
    public JsonElement serialize(SharedMaterials src,
                                 Type typeOfSrc,
                                 JsonSerializationContext context) {
        JsonObject result = new JsonObject();
        // Returns an empty object on a null source or context.
        if (src == null || context == null) {
            return result;
        }
        result.add("version", context.serialize(src.getVersion()));
        result.add("resPromptSupport", context.serialize(src.getResPromptSupport()));
        result.add("startTime", context.serialize(src.getStartTime()));
        result.add("fromPackage", context.serialize(src.getFromPackage()));
        // Nested values are handed to the context, which dispatches on their runtime type, so any
        // Gson adapter registered for those types, such as MaterialsWithRelSerializerAdapter,
        // shapes their output.
        result.add("materialsWithRel",
            context.serialize(src.getMaterialsWithRel()));
        result.add("materials", context.serialize(src.getMaterials()));
        return result;
    }
}
