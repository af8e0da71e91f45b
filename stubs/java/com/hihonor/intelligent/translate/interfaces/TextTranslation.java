// Stand-in for the voice kit's text translation API (outside code, no registry serves it): the calls
// that the kit's implementation classes of the first commit provide.
package com.hihonor.intelligent.translate.interfaces;

import com.hihonor.intelligent.interfaces.EventListener;
import com.hihonor.intelligent.translate.request.DetectRequest;
import com.hihonor.intelligent.translate.request.TextTranslateRequest;
import com.hihonor.intelligent.translate.result.DetectResult;
import com.hihonor.intelligent.translate.result.SupportLanguageResult;
import com.hihonor.intelligent.translate.result.TextTranslateResult;
import java.util.Map;

public interface TextTranslation {
    void detect(DetectRequest request, EventListener<DetectResult> listener);

    void getSupportLanguage(String language, EventListener<SupportLanguageResult> listener);

    void translate(TextTranslateRequest request, Map<String, String> config, EventListener<TextTranslateResult> listener);
}
