/*
 * Receives voice control events from the remote service and forwards each one, unchanged, to the
 * caller's VoiceControlListener. It also records whether the remote side has reported onInited,
 * which VoiceControlImpl reads through isInited to answer isReady. After release the listener
 * reference is cleared, so later events are dropped, while the inited flag keeps its value.
 */
package com.hihonor.voicekit.voiceservice.service.voicecontrol;

import com.hihonor.aipluginengine.voiceservice.common.RecognizeReportEvent;
import com.hihonor.aipluginengine.voiceservice.common.VoiceKitMessage;
import com.hihonor.voicekit.voiceservice.interfaces.voicecontrol.VoiceControlListener;
import com.hihonor.voicekit.voiceservice.remote.voicecontrol.IVoiceControlListener;

import java.util.List;
import java.util.Objects;

/**
 * API of the voice control listener
 */
public class VoiceControlListenerAdapter extends IVoiceControlListener.Stub {
    /**
     * Null only after release, because the constructor rejects null; every null check below
     * therefore guards the released state.
     */
    private VoiceControlListener voiceControlListener;
    /**
     * Set by onInited and never reset, not even by release.
     */
    private boolean isInited = false;

    /**
     * Initialize voice control listeners
     *
     * @param listener voice control listener
     */
    public VoiceControlListenerAdapter(VoiceControlListener listener) {
        // Throws NullPointerException for a null listener, so an adapter never starts without one.
        Objects.requireNonNull(listener);
        this.voiceControlListener = listener;
    }

    /**
     * Get the initialization status of the remote end
     *
     * @return whether the remote end is initialized
     */
    public boolean isInited() {
        return isInited;
    }

    @Override
    public void onBusinessAbort() {
        // Events that arrive after release are ignored silently instead of throwing; every
        // forwarding method below works the same way.
        if (voiceControlListener != null) {
            voiceControlListener.onBusinessAbort();
        }
    }

    @Override
    public void onDmInited() {
        if (voiceControlListener != null) {
            voiceControlListener.onDmInited();
        }
    }

    @Override
    public void onError(int errorCode, String msg) {
        if (voiceControlListener != null) {
            voiceControlListener.onError(errorCode, msg);
        }
    }

    @Override
    public void onInited() {
        // Set before forwarding, so isInited is already true while the listener's onInited runs.
        // It is also set when the adapter has been released and the event itself is dropped.
        isInited = true;
        if (voiceControlListener != null) {
            voiceControlListener.onInited();
        }
    }

    @Override
    public void onNluResult(String nluResult) {
        if (voiceControlListener != null) {
            voiceControlListener.onNluResult(nluResult);
        }
    }

    @Override
    public void onPartialResult(VoiceKitMessage partialResult) {
        if (voiceControlListener != null) {
            voiceControlListener.onPartialResult(partialResult);
        }
    }

    @Override
    public void onReportUpload(List<RecognizeReportEvent> reportEvent) {
        if (voiceControlListener != null) {
            voiceControlListener.onReportUpload(reportEvent);
        }
    }

    @Override
    public void onResult(VoiceKitMessage result) {
        if (voiceControlListener != null) {
            voiceControlListener.onResult(result);
        }
    }

    @Override
    public void onRmsChanged(int rms) {
        if (voiceControlListener != null) {
            voiceControlListener.onRmsChanged(rms);
        }
    }

    @Override
    public void onServiceConnected() {
        if (voiceControlListener != null) {
            voiceControlListener.onServiceConnected();
        }
    }

    @Override
    public void onSpeechEnd() {
        if (voiceControlListener != null) {
            voiceControlListener.onSpeechEnd();
        }
    }

    @Override
    public void onSpeechStart() {
        if (voiceControlListener != null) {
            voiceControlListener.onSpeechStart();
        }
    }

    @Override
    public void onUiResult(VoiceKitMessage voiceKitMessage) {
        if (voiceControlListener != null) {
            voiceControlListener.onUiResult(voiceKitMessage);
        }
    }

    @Override
    public void startRecord() {
        if (voiceControlListener != null) {
            voiceControlListener.startRecord();
        }
    }

    @Override
    public void stopRecord() {
        if (voiceControlListener != null) {
            voiceControlListener.stopRecord();
        }
    }

    /** Resource release */
    public void release() {
        // Only the reference is dropped; the listener is not notified, and isInited keeps its
        // value.
        if (voiceControlListener != null) {
            voiceControlListener = null;
        }
    }
}
