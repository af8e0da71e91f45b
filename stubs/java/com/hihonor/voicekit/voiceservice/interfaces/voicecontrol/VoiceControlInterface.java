// Stand-in for the voice engine SDK's voice control API (outside code, no registry serves it): the calls
// that the first commit's VoiceControlImpl forwards to the voice engine.
package com.hihonor.voicekit.voiceservice.interfaces.voicecontrol;

import android.content.Intent;
import android.os.Bundle;

import com.hihonor.aipluginengine.voiceservice.common.Session;

import java.util.Map;

public interface VoiceControlInterface {
    void cancelRecognize();

    void cancelRecognizeAndBusiness();

    void cancelStreamResult();

    void cancelUploadPoiInfo();

    void clearContext();

    void deleteAppInfo();

    void deleteContactInfo();

    long getDialogId();

    int getInteractionId();

    void handleBusinessFinished(Session session);

    void init(Intent intent, VoiceControlListener voiceControlListener);

    boolean isReady();

    boolean isRecognizing();

    void postOperationMessage(Intent intent, VoicekitCallback callback);

    void recognizeText(Intent intent);

    void recognizeVoice(Intent intent);

    void refreshData(Intent intent);

    void release();

    void renewSession(Intent intent);

    void stopBusiness(Intent intent);

    void stopRecognize();

    void switchRecognizeEngine(Intent intent);

    void updateLexicon(Map<String, String> map);

    void updateNluSceneHotwords(String nluSceneHotwords);

    void updateSwitch(Intent intent);

    void updateVoiceContext(String context);

    void updateVoiceEvent(String updateVoiceEvent);

    void uploadAppInfo(String appInfoType);

    void uploadClientInfo(Session session, String disambiguateChoices);

    void uploadContactInfo(Bundle bundle);

    void uploadDataToObs(String data, Map<String, String> map, String requestType, VoicekitCallback voicekitCallback);

    void uploadHotWords(Bundle bundle);

    void uploadPoiInfo(Bundle bundle, UploadCallback callback);

    void writeAudio(byte[] audio, int offset, int length);
}
