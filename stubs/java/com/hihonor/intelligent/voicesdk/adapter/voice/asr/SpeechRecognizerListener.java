// Stand-in for the voice SDK adapter's on-device recognition listener (outside code, no
// registry serves it).
package com.hihonor.intelligent.voicesdk.adapter.voice.asr;

public interface SpeechRecognizerListener {
    void onInited();

    void onError(int errorCode, String errorMsg);

    void onPartialResult(SpeechRecognizerResult result);

    void onResult(SpeechRecognizerResult result);

    void onRmsChanged(SpeechRecognizerResult result);

    void onSpeechEnd();

    void onSpeechStart();

    void onStart();
}
