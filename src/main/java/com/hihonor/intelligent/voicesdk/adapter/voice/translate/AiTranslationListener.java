package com.hihonor.intelligent.voicesdk.adapter.voice.translate;

/**
 * Outcome of AiTextTranslation.init: ready, or the engine's error code and message.
 */
public interface AiTranslationListener {
    void onInited();

    void onError(int errorCode, String errorMsg);
}
