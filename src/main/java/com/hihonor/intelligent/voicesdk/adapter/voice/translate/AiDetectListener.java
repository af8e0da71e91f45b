package com.hihonor.intelligent.voicesdk.adapter.voice.translate;

/**
 * Outcome of AiTextTranslation.detect: the candidate languages, or the engine's error code and
 * message.
 */
public interface AiDetectListener {
    void onDetectResult(TextDetectResult result);

    void onDetectError(int errorCode, String errorMsg);
}
