// Stand-in for the voice kit's recognition-with-detection API (outside code, no registry serves it): the calls
// that the kit's implementation classes of the first commit provide.
package com.hihonor.intelligent.asr.interfaces;

import android.os.Bundle;
import com.hihonor.intelligent.asr.request.SpeechWithDetectRecognizerRequest;
import com.hihonor.intelligent.asr.result.SpeechWithDetectRecognizerResult;
import com.hihonor.intelligent.bean.ExecuteResult;
import com.hihonor.intelligent.interfaces.EventListener;

public interface SpeechWithDetectRecognizer {
    void write(byte[] bytes);

    void write(Bundle params, byte[] bytes);

    void close();

    void delete(String deviceId, EventListener<ExecuteResult> listener);

    boolean isRunning();

    void start(SpeechWithDetectRecognizerRequest request, EventListener<SpeechWithDetectRecognizerResult> listener);

    void stop();
}
