// Stand-in for the voice kit's speech recognition API (outside code, no registry serves it): the calls
// that the kit's implementation classes of the first commit provide.
package com.hihonor.intelligent.asr.interfaces;

import android.os.Bundle;
import com.hihonor.intelligent.asr.request.SpeechRecognizerRequest;
import com.hihonor.intelligent.asr.result.SpeechRecognizerResult;
import com.hihonor.intelligent.bean.ExecuteResult;
import com.hihonor.intelligent.interfaces.EventListener;

public interface SpeechRecognizer {
    void write(byte[] bytes);

    void write(Bundle params, byte[] bytes);

    void cancel();

    void close();

    void delete(String deviceId, EventListener<ExecuteResult> listener);

    boolean isRunning();

    void start(SpeechRecognizerRequest request, EventListener<SpeechRecognizerResult> listener);

    void stop();

    void update(Bundle params);
}
