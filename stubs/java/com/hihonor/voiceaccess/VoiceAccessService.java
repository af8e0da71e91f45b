// Stand-in for the voice access (cloud access) SDK's access service (outside code, no registry serves it). The maker's
// voice cloud is not reachable from this build: the authentication and request steps that the
// app's task classes run only log that the service is not available.
package com.hihonor.voiceaccess;

import android.util.Log;

import com.hihonor.voiceaccess.access.VoiceAccessCallback;
import com.hihonor.voiceaccess.access.VoiceAccessContext;
import com.hihonor.voiceaccess.auth.VoiceAccessAuthCallback;

public class VoiceAccessService {
    private static final String TAG = "VoiceAccessService";

    public static void invokeAuthAsync(VoiceAccessService service, VoiceAccessAuthCallback callback,
            VoiceAccessAuthType type) {
        Log.w(TAG, "voice cloud not available, no authentication");
    }

    public static void c(VoiceAccessService service, VoiceAccessAuthCallback callback, VoiceAccessAuthType type,
            String appId) {
        Log.w(TAG, "voice cloud not available, no authentication");
    }

    public static void a(VoiceAccessService service, VoiceAccessCallback callback, VoiceAccessContext context,
            String body) {
        Log.w(TAG, "voice cloud not available, request not sent");
    }
}
