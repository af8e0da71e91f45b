// Stand-in for the voice access (cloud access) SDK's request method base (outside code, no registry serves it). The
// maker's voice cloud is not reachable from this build, so a request gives no response (null).
package com.hihonor.voiceaccess.base;

import android.util.Log;

import java.util.Map;

public abstract class AbstractAccessMethod {
    public static Object execute(AbstractAccessMethod method, String url, Map headers, Object body) {
        Log.w("AbstractAccessMethod", "voice cloud not available: " + url);
        return null;
    }
}
