// Stand-in for the AI plugin engine SDK's translation listener (outside code, no registry serves it).
package com.hihonor.aipluginengine.voice.interfaces.translation;

public interface AiTranslationListener {
    void onError(int errorCode, String errorMsg);

    void onInited();
}
