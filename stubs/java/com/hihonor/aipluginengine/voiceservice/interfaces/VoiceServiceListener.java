// Stand-in for the AI plugin engine SDK's voice service listener (outside code, no registry serves
// it).
package com.hihonor.aipluginengine.voiceservice.interfaces;

public interface VoiceServiceListener {
    void onError(int errorCode, String errorMsg);

    void onInited();
}
