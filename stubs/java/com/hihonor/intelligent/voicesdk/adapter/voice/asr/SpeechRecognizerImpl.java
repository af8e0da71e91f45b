// Stand-in for the voice SDK adapter's on-device speech recognizer (outside code, no registry
// serves it). The on-device recognition engine is not part of this build: init reports
// SERVICE_NOT_AVAILABLE through the caller's listener, and the other calls have no engine to reach.
package com.hihonor.intelligent.voicesdk.adapter.voice.asr;

import android.content.Context;

import java.util.Map;

public class SpeechRecognizerImpl {
    private static final int SERVICE_NOT_AVAILABLE = -1;

    public SpeechRecognizerImpl(Context context) {
    }

    public void init(Map<String, String> params, SpeechRecognizerListener listener) {
        listener.onError(SERVICE_NOT_AVAILABLE, "speech recognition engine not available");
    }

    public void startRecognize(Map<String, String> params) {
    }

    public void writeAudioWithIdentification(byte[] audio, int offset, int length, String identification) {
    }

    public void stopRecognizeWithIdentification(String identification) {
    }

    public void cancelRecognizeWithIdentification(String identification) {
    }

    public void destroyWithIdentification(String identification) {
    }
}
