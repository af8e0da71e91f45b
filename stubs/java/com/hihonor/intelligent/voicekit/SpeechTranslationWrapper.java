// Stand-in for the voice kit's speech translation wrapper (outside code, no registry serves it): the steps that
// the app's dispatcher classes run after the kit's cloud authentication. The cloud ability
// behind the wrapper is not part of this build, so each step reports a failed authentication,
// or else "not available", through the caller's listener.
package com.hihonor.intelligent.voicekit;

import com.hihonor.intellianalytics.unifiedaccess.auth.IntelligentAccessAuthResp;
import com.hihonor.intelligent.interfaces.EventListener;

public class SpeechTranslationWrapper {
    public static void handleAuthResult(SpeechTranslationWrapper wrapper, EventListener<?> listener,
            IntelligentAccessAuthResp resp) {
        VoiceKit.reportUnavailable(listener, resp);
    }

    /** A task posted to the wrapper's handler; the stand-in has no translation session to run it on. */
    public static void handlePostedTask(SpeechTranslationWrapper wrapper) {
    }
}
