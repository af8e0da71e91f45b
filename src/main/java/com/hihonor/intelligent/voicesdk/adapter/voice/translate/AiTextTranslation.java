package com.hihonor.intelligent.voicesdk.adapter.voice.translate;

import java.util.Map;

/**
 * This SDK's text translation client: init, language detection and destroy, forwarded by
 * AiTextTranslationImpl to the engine it picked.
 */
public interface AiTextTranslation {
    void init(Map<String, String> param, AiTranslationListener callback);

    void detect(Map<String, String> param, AiDetectListener callback);

    void destroy();
}
