// Stand-in for the voice kit's speech translation API (outside code, no registry serves it): the calls
// that the kit's implementation classes of the first commit provide.
package com.hihonor.intelligent.translate.interfaces;

import com.hihonor.intelligent.interfaces.EventListener;
import com.hihonor.intelligent.translate.request.SpeechTranslateRequest;
import com.hihonor.intelligent.translate.result.SpeechTranslateResult;
import com.hihonor.intelligent.translate.result.SupportLanguageResult;

public interface SpeechTranslation {
    void getSupportLanguage(String translateType, EventListener<SupportLanguageResult> listener);

    void start(SpeechTranslateRequest request, EventListener<SpeechTranslateResult> listener);

    void stop();

    void write(byte[] bytes);
}
