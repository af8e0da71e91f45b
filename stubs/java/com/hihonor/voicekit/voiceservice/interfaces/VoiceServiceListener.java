// Stand-in for the voice engine SDK's voice service listener (outside code, no registry serves
// it).
package com.hihonor.voicekit.voiceservice.interfaces;

public interface VoiceServiceListener {
    void onError(int errorCode, String errorMsg);

    void onInited();
}
