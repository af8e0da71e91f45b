// Stand-in for the voice kit's LLM wrapper (outside code, no registry serves it): the steps that
// the app's dispatcher classes run after the kit's cloud authentication. The cloud ability
// behind the wrapper is not part of this build, so each step reports a failed authentication,
// or else "not available", through the caller's listener.
package com.hihonor.intelligent.voicekit;

import android.os.Bundle;

import com.hihonor.intellianalytics.unifiedaccess.auth.IntelligentAccessAuthResp;
import com.hihonor.intelligent.interfaces.EventListener;
import com.hihonor.intelligent.llm.request.CheckDocumentStatusRequest;

public class LlmAbilityWrapper {
    public static void b(LlmAbilityWrapper wrapper, CheckDocumentStatusRequest request, Bundle extras,
            EventListener<?> listener, IntelligentAccessAuthResp resp) {
        VoiceKit.reportUnavailable(listener, resp);
    }
}
