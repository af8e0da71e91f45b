// Stand-in for the voice kit's file speech recognition API (outside code, no registry serves it): the calls
// that the kit's implementation classes of the first commit provide.
package com.hihonor.intelligent.asr.interfaces;

import android.os.Bundle;
import com.hihonor.intelligent.asr.request.SpeechRecognizerRequest;
import com.hihonor.intelligent.asr.result.SpeechOfflineRecognizerResult;
import com.hihonor.intelligent.asr.result.SpeechOfflineRecognizerTaskResult;
import com.hihonor.intelligent.interfaces.EventListener;

public interface SpeechOfflineRecognizer {
    void write(byte[] bytes);

    void write(Bundle params, byte[] bytes);

    void getLongAftResult(String conversationId, EventListener<SpeechOfflineRecognizerResult> listener);

    void close();

    boolean isRunning();

    void start(SpeechRecognizerRequest request, EventListener<SpeechOfflineRecognizerTaskResult> listener);

    void stop();
}
