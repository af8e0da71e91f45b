/*
 * Gson serializer that writes a Content as a JSON object of eight keys: type, MIME type, file URI,
 * text, its sourceContents, poster URI, duration and videoTag.
 */
package com.hihonor.collectcenter.export.serializeradapter;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.hihonor.collectcenter.export.materials.Content;

import java.lang.reflect.Type;

/**
 * json subContent序列化配置类
 */
public class SubContentsSerializerAdapter implements JsonSerializer<Content> {

    @Override
    public JsonElement serialize(Content src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject result = new JsonObject();
        // A null source or context yields an empty object.
        if (src == null || context == null) {
            return result;
        }
        result.add("contentType", context.serialize(src.getContentType()));
        result.add("mimeType", context.serialize(src.getMimeType()));
        result.add("fileUri", context.serialize(src.getFileUri()));
        result.add("textContent", context.serialize(src.getTextContent()));
        // sourceContents and videoTag are nested, so they go through the context and pick up any
        // adapter Gson holds for their types, such as SourceContentsSerializerAdapter and
        // VideoTagSerializerAdapter.
        result.add("sourceContents",
            context.serialize(src.getSourceContents()));
        result.add("posterUri", context.serialize(src.getPosterUri()));
        result.add("duration", context.serialize(src.getDuration()));
        result.add("videoTag", context.serialize(src.getVideoTag()));
        return result;
    }
}
