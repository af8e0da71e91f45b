// Stand-in for the voice SDK adapter's voice control (outside code, no registry serves it): the
// voice control of whichever engine's voice service it is made from.
package com.hihonor.intelligent.voicesdk.adapter.voiceservice.service.voicecontrol;

import com.hihonor.intelligent.voicesdk.adapter.voiceservice.interfaces.voicecontrol.VoiceControlInterface;

public class VoiceControlImpl implements VoiceControlInterface {
    private final Object voiceService;

    public VoiceControlImpl(com.hihonor.voicekit.voiceservice.service.VoiceServiceImpl voiceService) {
        this.voiceService = voiceService;
    }

    public VoiceControlImpl(com.hihonor.aipluginengine.voiceservice.service.VoiceServiceImpl voiceService) {
        this.voiceService = voiceService;
    }
}
