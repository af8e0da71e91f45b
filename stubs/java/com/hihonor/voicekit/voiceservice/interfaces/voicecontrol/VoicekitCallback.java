// Stand-in for the voice engine SDK's operation callback (outside code, no registry serves it).
package com.hihonor.voicekit.voiceservice.interfaces.voicecontrol;

import com.hihonor.aipluginengine.voiceservice.common.VoicekitCallbackInfo;

public interface VoicekitCallback {
    void onCallback(VoicekitCallbackInfo operationResult);
}
