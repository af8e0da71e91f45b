/*
 * Wraps a remote voice control interface so that callers of VoiceControlInterface never see
 * RemoteException. Each method forwards to the remote call of the same name. When that call throws
 * RemoteException, the method logs an error and returns a default value. Listeners and callbacks
 * from the caller are wrapped in adapter stubs before being handed to the remote side, so remote
 * events come back through the adapters to the caller's objects. Only after init, and after the
 * remote side reports onInited to the listener adapter, does isReady become true; release detaches
 * that adapter again.
 */
package com.hihonor.voicekit.voiceservice.service.voicecontrol;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

import com.hihonor.aipluginengine.voiceservice.common.Session;
import com.hihonor.voicekit.voiceservice.interfaces.voicecontrol.UploadCallback;
import com.hihonor.voicekit.voiceservice.interfaces.voicecontrol.VoiceControlInterface;
import com.hihonor.voicekit.voiceservice.interfaces.voicecontrol.VoiceControlListener;
import com.hihonor.voicekit.voiceservice.interfaces.voicecontrol.VoicekitCallback;
import com.hihonor.voicekit.voiceservice.remote.voicecontrol.IVoiceControlInterface;
import com.hihonor.voicekit.voiceservice.utils.LogUtil;

import java.util.Map;

/**
 * Implementation of the voice control interface backed by the remote voice control service
 */
public class VoiceControlImpl implements VoiceControlInterface {
    private static final String TAG = "VoiceControlImpl";
    /**
     * Holds the caller callback from the latest postOperationMessage or uploadDataToObs call; each
     * of those calls overwrites it, so only the most recent one is kept.
     */
    private VoicekitCallback voicekitCallback;
    /**
     * Adapter that wraps voicekitCallback and is passed to the remote side; it is replaced on
     * every postOperationMessage and uploadDataToObs call.
     */
    private VoicekitCallbackAdapter aidlCallbackAdapter;
    /**
     * Remote end that every method forwards to; it is set once in the constructor and never
     * reassigned.
     */
    private IVoiceControlInterface voiceControl;
    private VoiceControlListener voiceControlListener;
    /**
     * Listener adapter created by init; it is null before init and after release, and isReady
     * checks exactly that.
     */
    private VoiceControlListenerAdapter aidlControlListenerAdapter;

    public VoiceControlImpl(IVoiceControlInterface voiceControl) {
        this.voiceControl = voiceControl;
    }

    @Override
    public void cancelRecognize() {
        // Only RemoteException is caught; it is logged and the method returns normally. Every void
        // method below follows the same pattern.
        try {
            voiceControl.cancelRecognize();
        } catch (RemoteException e) {
            LogUtil.error(TAG, "cancelRecognize remote exception");
        }
    }

    @Override
    public void cancelRecognizeAndBusiness() {
        try {
            voiceControl.cancelRecognizeAndBusiness();
        } catch (RemoteException e) {
            LogUtil.error(TAG, "cancelRecognizeAndBusiness remote exception");
        }
    }

    @Override
    public void cancelStreamResult() {
        try {
            voiceControl.cancelStreamResult();
        } catch (RemoteException e) {
            LogUtil.error(TAG, "cancelStreamResult remote exception");
        }
    }

    @Override
    public void cancelUploadPoiInfo() {
        try {
            voiceControl.cancelUploadPoiInfo();
        } catch (RemoteException e) {
            LogUtil.error(TAG, "cancelUploadPoiInfo remote exception");
        }
    }

    @Override
    public void clearContext() {
        try {
            voiceControl.clearContext();
        } catch (RemoteException e) {
            LogUtil.error(TAG, "clearContext remote exception");
        }
    }

    @Override
    public void deleteAppInfo() {
        try {
            voiceControl.deleteAppInfo();
        } catch (RemoteException e) {
            LogUtil.error(TAG, "deleteAppInfo remote exception");
        }
    }

    @Override
    public void deleteContactInfo() {
        try {
            voiceControl.deleteContactInfo();
        } catch (RemoteException e) {
            LogUtil.error(TAG, "deleteContactInfo remote exception");
        }
    }

    @Override
    public long getDialogId() {
        // Returned unchanged when the remote call throws, so 0 can mean either the service's value
        // or a failed call.
        long dialogId = 0L;
        try {
            dialogId = voiceControl.getDialogId();
        } catch (RemoteException e) {
            LogUtil.error(TAG, "getDialogId remote exception");
        }
        return dialogId;
    }

    @Override
    public int getInteractionId() {
        // Stays 0 if the remote call throws RemoteException.
        int interactionId = 0;
        try {
            interactionId = voiceControl.getInteractionId();
        } catch (RemoteException e) {
            LogUtil.error(TAG, "getInteractionId remote exception");
        }
        return interactionId;
    }

    @Override
    public void handleBusinessFinished(Session session) {
        try {
            voiceControl.handleBusinessFinished(session);
        } catch (RemoteException e) {
            LogUtil.error(TAG, "handleBusinessFinished remote exception");
        }
    }

    @Override
    public void init(Intent intent, VoiceControlListener voiceControlListener) {
        try {
            // The listener is stored and wrapped before the remote call. If init throws
            // RemoteException, the new adapter is still kept, and isReady stays false until
            // onInited arrives. A null listener throws NullPointerException from the adapter
            // constructor, outside the RemoteException catch.
            this.voiceControlListener = voiceControlListener;
            // Each init replaces the previous adapter without releasing it, so isReady reflects
            // only the adapter created here.
            aidlControlListenerAdapter = new VoiceControlListenerAdapter(this.voiceControlListener);
            voiceControl.init(intent, aidlControlListenerAdapter);
        } catch (RemoteException e) {
            LogUtil.error(TAG, "init remote exception");
        }
    }

    @Override
    public boolean isReady() {
        // True only after the remote side has called onInited on the adapter from the latest init;
        // false before init and after release.
        return aidlControlListenerAdapter != null && aidlControlListenerAdapter.isInited();
    }

    @Override
    public boolean isRecognizing() {
        // Defaults to false, so a failed remote call reports that no recognition is running.
        boolean isRecognizing = false;
        try {
            isRecognizing = voiceControl.isRecognizing();
        } catch (RemoteException e) {
            LogUtil.error(TAG, "isRecognizing remote exception");
        }
        return isRecognizing;
    }

    @Override
    public void postOperationMessage(Intent intent, VoicekitCallback callback) {
        try {
            // Overwrites the callback and adapter kept from any earlier postOperationMessage or
            // uploadDataToObs call. A null callback throws NullPointerException from the adapter
            // constructor, outside the RemoteException catch.
            voicekitCallback = callback;
            aidlCallbackAdapter = new VoicekitCallbackAdapter(voicekitCallback);
            voiceControl.postOperationMessage(intent, aidlCallbackAdapter);
        } catch (RemoteException e) {
            LogUtil.error(TAG, "postOperationMessage remote exception");
        }
    }

    @Override
    public void recognizeText(Intent intent) {
        try {
            voiceControl.recognizeText(intent);
        } catch (RemoteException e) {
            LogUtil.error(TAG, "recognizeText remote exception");
        }
    }

    @Override
    public void recognizeVoice(Intent intent) {
        try {
            voiceControl.recognizeVoice(intent);
        } catch (RemoteException e) {
            LogUtil.error(TAG, "recognizeVoice remote exception");
        }
    }

    @Override
    public void refreshData(Intent intent) {
        try {
            voiceControl.refreshData(intent);
        } catch (RemoteException e) {
            LogUtil.error(TAG, "refreshData remote exception");
        }
    }

    @Override
    public void release() {
        try {
            // The remote side is released first. If it throws RemoteException, the steps below are
            // skipped and the listener adapter stays attached.
            voiceControl.release();
            if (aidlControlListenerAdapter != null) {
                // Clearing the adapter's listener means remote events that still arrive on it are
                // dropped, and nulling the field makes isReady return false.
                aidlControlListenerAdapter.release();
                aidlControlListenerAdapter = null;
            }
            voiceControlListener = null;
        } catch (RemoteException e) {
            LogUtil.error(TAG, "release remote exception");
        }
    }

    @Override
    public void renewSession(Intent intent) {
        try {
            voiceControl.renewSession(intent);
        } catch (RemoteException e) {
            LogUtil.error(TAG, "renewSession remote exception");
        }
    }

    @Override
    public void stopBusiness(Intent intent) {
        try {
            voiceControl.stopBusiness(intent);
        } catch (RemoteException e) {
            LogUtil.error(TAG, "stopBusiness remote exception");
        }
    }

    @Override
    public void stopRecognize() {
        try {
            voiceControl.stopRecognize();
        } catch (RemoteException e) {
            LogUtil.error(TAG, "stopRecognize remote exception");
        }
    }

    @Override
    public void switchRecognizeEngine(Intent intent) {
        try {
            voiceControl.switchRecognizeEngine(intent);
        } catch (RemoteException e) {
            LogUtil.error(TAG, "switchRecognizeEngine remote exception");
        }
    }

    @Override
    public void updateLexicon(Map<String, String> map) {
        try {
            voiceControl.updateLexicon(map);
        } catch (RemoteException e) {
            LogUtil.error(TAG, "updateLexicon remote exception");
        }
    }

    @Override
    public void updateNluSceneHotwords(String nluSceneHotwords) {
        try {
            voiceControl.updateNluSceneHotwords(nluSceneHotwords);
        } catch (RemoteException e) {
            LogUtil.error(TAG, "updateNluSceneHotwords remote exception");
        }
    }

    @Override
    public void updateSwitch(Intent intent) {
        try {
            voiceControl.updateSwitch(intent);
        } catch (RemoteException e) {
            LogUtil.error(TAG, "updateSwitch remote exception");
        }
    }

    @Override
    public void updateVoiceContext(String context) {
        try {
            voiceControl.updateVoiceContext(context);
        } catch (RemoteException e) {
            LogUtil.error(TAG, "updateVoiceContext remote exception");
        }
    }

    @Override
    public void updateVoiceEvent(String updateVoiceEvent) {
        try {
            voiceControl.updateVoiceEvent(updateVoiceEvent);
        } catch (RemoteException e) {
            LogUtil.error(TAG, "updateVoiceEvent remote exception");
        }
    }

    @Override
    public void uploadAppInfo(String appInfoType) {
        try {
            voiceControl.uploadAppInfo(appInfoType);
        } catch (RemoteException e) {
            LogUtil.error(TAG, "uploadAppInfo remote exception");
        }
    }

    @Override
    public void uploadClientInfo(Session session, String disambiguateChoices) {
        try {
            voiceControl.uploadClientInfo(session, disambiguateChoices);
        } catch (RemoteException e) {
            LogUtil.error(TAG, "uploadClientInfo remote exception");
        }
    }

    @Override
    public void uploadContactInfo(Bundle bundle) {
        try {
            voiceControl.uploadContactInfo(bundle);
        } catch (RemoteException e) {
            LogUtil.error(TAG, "uploadContactInfo remote exception");
        }
    }

    @Override
    public void uploadDataToObs(
            String data,
            Map<String, String> map,
            String requestType,
            VoicekitCallback voicekitCallback) {
        try {
            // Uses the same two fields as postOperationMessage, so whichever of the two ran last
            // owns voicekitCallback and aidlCallbackAdapter.
            this.voicekitCallback = voicekitCallback;
            aidlCallbackAdapter = new VoicekitCallbackAdapter(this.voicekitCallback);
            voiceControl.uploadDataToObs(data, map, requestType, aidlCallbackAdapter);
        } catch (RemoteException e) {
            LogUtil.error(TAG, "uploadDataToObs remote exception");
        }
    }

    @Override
    public void uploadHotWords(Bundle bundle) {
        try {
            voiceControl.uploadHotWords(bundle);
        } catch (RemoteException e) {
            LogUtil.error(TAG, "uploadHotWords remote exception");
        }
    }

    @Override
    public void uploadPoiInfo(Bundle bundle, UploadCallback callback) {
        try {
            // This adapter is held only by this call and the remote side, never in a field, so
            // release does not touch it. A null callback throws NullPointerException before the
            // remote call is made.
            UploadCallbackAdapter adapter = new UploadCallbackAdapter(callback);
            voiceControl.uploadPoiInfo(bundle, adapter);
        } catch (RemoteException e) {
            LogUtil.error(TAG, "uploadPoiInfo remote exception");
        }
    }

    @Override
    public void writeAudio(byte[] audio, int offset, int length) {
        try {
            // No bounds check is done here; offset and length are forwarded with the array as
            // given.
            voiceControl.writeAudio(audio, offset, length);
        } catch (RemoteException e) {
            LogUtil.error(TAG, "writeAudio remote exception");
        }
    }
}
