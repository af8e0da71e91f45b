// Stand-in for the voice access (cloud access) SDK's JSON helper (outside code, no registry serves it): hands on to Gson.
package com.hihonor.voiceaccess.utils.tools;

import com.google.gson.Gson;

public final class GsonUtils {
    private static final Gson GSON = new Gson();

    private GsonUtils() {
    }

    public static String parseObjectToStr(Object object) {
        return GSON.toJson(object);
    }
}
