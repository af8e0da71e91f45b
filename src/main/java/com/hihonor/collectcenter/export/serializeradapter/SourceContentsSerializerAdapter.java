/*
 * Gson serializer that writes a SourceContent as a JSON object with sourceType, mimeType, fileUri
 * and textContent, in that order, ignoring anything else on the object.
 */
package com.hihonor.collectcenter.export.serializeradapter;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.hihonor.collectcenter.export.materials.SourceContent;

import java.lang.reflect.Type;

/**
 * Json sourceContent序列化配置类
 */
public class SourceContentsSerializerAdapter implements JsonSerializer<SourceContent> {

    @Override
    public JsonElement serialize(SourceContent src,
                                 Type typeOfSrc,
                                 JsonSerializationContext context) {
        JsonObject result = new JsonObject();
        // Returns an empty object, not null, when the source or context is null, so the caller
        // always gets a JsonObject.
        if (src == null || context == null) {
            return result;
        }
        result.add("sourceType", context.serialize(src.getSourceType()));
        result.add("mimeType", context.serialize(src.getMimeType()));
        result.add("fileUri", context.serialize(src.getFileUri()));
        result.add("textContent", context.serialize(src.getTextContent()));
        return result;
    }
}
