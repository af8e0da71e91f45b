// Stand-in for the voice kit's file speech recognition client (outside code, no registry serves it), as
// the app's file recognizer hands it an audio file: the request, the caller's parameters and a listener
// for the task result.
package com.hihonor.intelligent.interfaces;

import android.os.Bundle;

import com.hihonor.intelligent.asr.result.SpeechOfflineRecognizerTaskResult;
import com.hihonor.intelligent.entity.SpeechOfflineRecognizerReq;

public interface SpeechOfflineRecognizer {
    void start(SpeechOfflineRecognizerReq request, Bundle params, EventListener<SpeechOfflineRecognizerTaskResult> listener);
}
