package com.hihonor.intelligent.voicesdk.adapter.voiceservice.service;

import com.hihonor.intelligent.voicesdk.adapter.voiceservice.interfaces.voicecontrol.VoiceControlInterface;
import com.hihonor.intelligent.voicesdk.adapter.voiceservice.interfaces.voicetrans.VoicetransInterface;

import java.util.Map;

/**
 * This SDK's voice service: init and destroy, and the voice control and voice translation clients
 * it hands out (VoiceServiceImpl runs it on the engine it picked).
 */
public interface VoiceService {
    void init(Map<String, String> param, VoiceServiceListener callback);

    VoiceControlInterface createVoiceControlImpl();

    VoicetransInterface createVoiceTransImpl();

    void destroy();
}
