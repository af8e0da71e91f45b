// Stand-in for the voice kit's multimodal QA wrapper (outside code, no registry serves it): the steps that
// the app's dispatcher classes run after the kit's cloud authentication. The cloud ability
// behind the wrapper is not part of this build, so each step reports a failed authentication,
// or else "not available", through the caller's listener.
package com.hihonor.intelligent.voicekit;

import android.os.Bundle;

import com.hihonor.intellianalytics.unifiedaccess.auth.IntelligentAccessAuthResp;
import com.hihonor.intelligent.interfaces.EventListener;
import com.hihonor.intelligent.mmqa.request.CommonQaRequest;
import com.hihonor.intelligent.mmqa.request.InferRequest;
import com.hihonor.intelligent.mmqa.request.UploadRequest;

public class MmqaAbilityWrapper {
    public static void a(MmqaAbilityWrapper wrapper, UploadRequest request, Bundle bundle, EventListener<?> listener,
            String requestId, IntelligentAccessAuthResp resp) {
        VoiceKit.reportUnavailable(listener, resp);
    }

    public static void b(MmqaAbilityWrapper wrapper, InferRequest request, Bundle bundle, EventListener<?> listener,
            String requestId, IntelligentAccessAuthResp resp) {
        VoiceKit.reportUnavailable(listener, resp);
    }

    public static void c(MmqaAbilityWrapper wrapper, CommonQaRequest request, Bundle bundle, EventListener<?> listener,
            String requestId, IntelligentAccessAuthResp resp) {
        VoiceKit.reportUnavailable(listener, resp);
    }
}
