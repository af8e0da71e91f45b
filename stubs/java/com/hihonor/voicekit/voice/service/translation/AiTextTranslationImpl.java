// Stand-in for the voice engine SDK's text translation client (outside code, no registry serves
// it). The engine service is not part of this build, so init and detect report
// SERVICE_NOT_AVAILABLE through the caller's listener.
package com.hihonor.voicekit.voice.service.translation;

import android.content.Context;

import com.hihonor.voicekit.voice.interfaces.translation.AiDetectListener;
import com.hihonor.voicekit.voice.interfaces.translation.AiTranslationListener;

import java.util.Map;

public class AiTextTranslationImpl {
    private static final int SERVICE_NOT_AVAILABLE = -1;

    private static final String NOT_AVAILABLE_MSG = "voice engine service not available";

    public AiTextTranslationImpl(Context context) {
    }

    public void init(Map<String, String> param, AiTranslationListener listener) {
        listener.onError(SERVICE_NOT_AVAILABLE, NOT_AVAILABLE_MSG);
    }

    public void detect(Map<String, String> param, AiDetectListener listener) {
        listener.onDetectError(SERVICE_NOT_AVAILABLE, NOT_AVAILABLE_MSG);
    }

    public void destroy() {
    }
}
