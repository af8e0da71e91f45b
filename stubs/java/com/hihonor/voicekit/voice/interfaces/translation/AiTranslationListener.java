// Stand-in for the voice engine SDK's translation listener (outside code, no registry serves it).
package com.hihonor.voicekit.voice.interfaces.translation;

public interface AiTranslationListener {
    void onError(int errorCode, String errorMsg);

    void onInited();
}
