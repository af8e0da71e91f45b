// Stand-in for the voice kit's recognition-with-detection wrapper (outside code, no registry serves it): the steps that
// the app's dispatcher classes run after the kit's cloud authentication. The cloud ability
// behind the wrapper is not part of this build, so each step reports a failed authentication,
// or else "not available", through the caller's listener.
package com.hihonor.intelligent.voicekit;

import com.hihonor.intellianalytics.unifiedaccess.auth.IntelligentAccessAuthResp;
import com.hihonor.intelligent.interfaces.EventListener;

public class SpeechWithDetectRecognizerWrapper {
    public static void handleAuthResult(SpeechWithDetectRecognizerWrapper wrapper, EventListener<?> listener,
            IntelligentAccessAuthResp resp) {
        VoiceKit.reportUnavailable(listener, resp);
    }

    /** A task posted to the wrapper's handler; the stand-in has no recognition session to run it on. */
    public static void handlePostedTask(SpeechWithDetectRecognizerWrapper wrapper) {
    }
}
