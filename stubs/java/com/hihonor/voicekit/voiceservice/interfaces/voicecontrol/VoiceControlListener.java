// Stand-in for the voice engine SDK's voice control listener (outside code, no registry serves it).
package com.hihonor.voicekit.voiceservice.interfaces.voicecontrol;

import com.hihonor.aipluginengine.voiceservice.common.RecognizeReportEvent;
import com.hihonor.aipluginengine.voiceservice.common.VoiceKitMessage;

import java.util.List;

public interface VoiceControlListener {
    void onBusinessAbort();

    void onDmInited();

    void onError(int errorCode, String msg);

    void onInited();

    void onNluResult(String nluResult);

    void onPartialResult(VoiceKitMessage partialResult);

    void onReportUpload(List<RecognizeReportEvent> reportEvent);

    void onResult(VoiceKitMessage result);

    void onRmsChanged(int rms);

    void onServiceConnected();

    void onSpeechEnd();

    void onSpeechStart();

    void onUiResult(VoiceKitMessage voiceKitMessage);

    void startRecord();

    void stopRecord();
}
