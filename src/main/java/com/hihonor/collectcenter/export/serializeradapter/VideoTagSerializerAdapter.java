/*
 * Gson serializer that writes a VideoTag as tagType, timeOffset, fileUri and textContent. A tag
 * left at its defaults becomes {"tagType":"","timeOffset":0,"fileUri":"","textContent":""}.
 */
package com.hihonor.collectcenter.export.serializeradapter;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.hihonor.collectcenter.export.materials.VideoTag;

import java.lang.reflect.Type;

/**
 * json videoTag序列化配置类
 */
public class VideoTagSerializerAdapter implements JsonSerializer<VideoTag> {

    @Override
    public JsonElement serialize(VideoTag src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject result = new JsonObject();
        // Returns an empty object for a null tag or context.
        if (src == null || context == null) {
            return result;
        }
        result.add("tagType", context.serialize(src.getTagType()));
        // getTimeOffset boxes a primitive long, so this value is never null and is written as a
        // number.
        result.add("timeOffset", context.serialize(src.getTimeOffset()));
        result.add("fileUri", context.serialize(src.getFileUri()));
        result.add("textContent", context.serialize(src.getTextContent()));
        return result;
    }
}
