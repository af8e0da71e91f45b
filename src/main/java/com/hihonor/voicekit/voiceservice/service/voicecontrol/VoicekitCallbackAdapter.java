/*
 * Passes the remote side's operation result back to the caller's VoicekitCallback;
 * VoiceControlImpl creates one per postOperationMessage or uploadDataToObs call.
 */
package com.hihonor.voicekit.voiceservice.service.voicecontrol;

import com.hihonor.aipluginengine.voiceservice.common.VoicekitCallbackInfo;
import com.hihonor.voicekit.voiceservice.interfaces.voicecontrol.VoicekitCallback;
import com.hihonor.voicekit.voiceservice.remote.voicecontrol.IVoicekitCallback;

import java.util.Objects;

/**
 * Voicekit callback adapter
 */
public class VoicekitCallbackAdapter extends IVoicekitCallback.Stub {
    private VoicekitCallback voicekitCallback;

    /**
     * Initialize the voicekit callback adapter
     *
     * @param voicekitCallback callback that receives the operation result
     */
    public VoicekitCallbackAdapter(VoicekitCallback voicekitCallback) {
        // A null callback throws NullPointerException here, and the field is never reassigned, so
        // the null check in onCallback always passes.
        Objects.requireNonNull(voicekitCallback);
        this.voicekitCallback = voicekitCallback;
    }

    @Override
    public void onCallback(VoicekitCallbackInfo operationResult) {
        if (voicekitCallback != null) {
            voicekitCallback.onCallback(operationResult);
        }
    }
}
