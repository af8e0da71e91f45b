// Stand-in for the voice kit's speech synthesis API (outside code, no registry serves it): the calls
// that the kit's implementation classes of the first commit provide.
package com.hihonor.intelligent.tts.interfaces;

import com.hihonor.intelligent.bean.ExecuteResult;
import com.hihonor.intelligent.interfaces.EventListener;
import com.hihonor.intelligent.tts.request.SpeechSynthesizerRequest;
import com.hihonor.intelligent.tts.result.SpeechSynthesizerResult;
import java.util.Map;

public interface SpeechSynthesizer {
    boolean isSpeaking();

    void speak(SpeechSynthesizerRequest request, Map<String, String> config, EventListener<SpeechSynthesizerResult> listener);

    void cancel();

    void delete(String deviceId, EventListener<ExecuteResult> listener);
}
