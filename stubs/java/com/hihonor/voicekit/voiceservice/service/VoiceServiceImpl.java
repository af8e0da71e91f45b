// Stand-in for the voice engine SDK's voice service client (outside code, no registry serves it).
// The engine service is not part of this build, so init reports SERVICE_NOT_AVAILABLE through
// the caller's listener.
package com.hihonor.voicekit.voiceservice.service;

import android.content.Context;

import com.hihonor.voicekit.voiceservice.interfaces.VoiceServiceListener;

import java.util.Map;

public class VoiceServiceImpl {
    private static final int SERVICE_NOT_AVAILABLE = -1;

    public VoiceServiceImpl(Context context) {
    }

    public void init(Map<String, String> param, VoiceServiceListener listener) {
        listener.onError(SERVICE_NOT_AVAILABLE, "voice engine service not available");
    }

    public void destroy() {
    }
}
