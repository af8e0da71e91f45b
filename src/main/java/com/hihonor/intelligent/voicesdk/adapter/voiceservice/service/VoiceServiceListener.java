package com.hihonor.intelligent.voicesdk.adapter.voiceservice.service;

/**
 * Outcome of VoiceService.init: ready, or the engine's error code and message.
 */
public interface VoiceServiceListener {
    void onInited();

    void onError(int errorCode, String errorMsg);
}
