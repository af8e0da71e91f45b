// Stand-in for the voice kit's multi-engine speech recognition wrapper (outside code, no registry serves it): the steps that
// the app's dispatcher classes run after the kit's cloud authentication. The cloud ability
// behind the wrapper is not part of this build, so each step reports a failed authentication,
// or else "not available", through the caller's listener.
package com.hihonor.intelligent.voicekit;

import com.hihonor.intellianalytics.unifiedaccess.auth.IntelligentAccessAuthResp;
import com.hihonor.intelligent.interfaces.EventListener;

public class SpeechRecognizerMultiWrapper {
    public static void onRecognizeAuth(SpeechRecognizerMultiWrapper wrapper, String deviceId, EventListener<?> listener,
            IntelligentAccessAuthResp resp) {
        VoiceKit.reportUnavailable(listener, resp);
    }

    /** A task posted to the wrapper's handler; the stand-in has no recognition session to run it on. */
    public static void handlePostedTask(SpeechRecognizerMultiWrapper wrapper) {
    }
}
