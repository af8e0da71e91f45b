/*
 * Picks a voice-service backend once at construction and routes voice-control creation,
 * initialization and teardown to it. The voicekit backend is chosen only when a "voiceservice"
 * plugin is found and PluginUtils.isAipluginPreferred returns false. Otherwise the aipluginengine
 * backend is built. Only the chosen backend field is assigned, and every method except
 * createVoiceTransImpl branches on isVoiceEngineAvailable to reach it.
 */
package com.hihonor.intelligent.voicesdk.adapter.voiceservice.service;

import android.content.Context;

import com.hihonor.intelligent.voicesdk.adapter.LogUtil;
import com.hihonor.intelligent.voicesdk.adapter.PluginUtils;
import com.hihonor.intelligent.voicesdk.adapter.voiceservice.interfaces.voicecontrol.VoiceControlInterface;
import com.hihonor.intelligent.voicesdk.adapter.voiceservice.interfaces.voicetrans.VoicetransInterface;
import com.hihonor.intelligent.voicesdk.adapter.voiceservice.service.voicecontrol.VoiceControlImpl;

import java.util.Map;

public class VoiceServiceImpl implements VoiceService {
    private static final String TAG = "VoiceServiceImpl";
    private com.hihonor.aipluginengine.voiceservice.service.VoiceServiceImpl voiceServiceInAiEngine;

    private com.hihonor.voicekit.voiceservice.service.VoiceServiceImpl voiceServiceInVoiceEngine;
    /**
     * Overwritten unconditionally in the constructor; every backend-dependent method reads it to
     * select the assigned backend field.
     */
    private boolean isVoiceEngineAvailable = false;


    public VoiceServiceImpl(Context context) {
        isVoiceEngineAvailable = PluginUtils.checkPluginInVoiceEngine(context, "voiceservice");
        // 优先使用aipluginengine时不走语音引擎
        if (PluginUtils.isAipluginPreferred(context)) {
            // For example, when the plugin is found but aiplugin is preferred, the flag ends up
            // false and the aipluginengine backend is created.
            isVoiceEngineAvailable = false;
        }
        LogUtil.info(TAG, "use voice engine: " + isVoiceEngineAvailable);
        if (isVoiceEngineAvailable) {
            voiceServiceInVoiceEngine = new com.hihonor.voicekit.voiceservice.service.VoiceServiceImpl(context);
        } else {
            voiceServiceInAiEngine = new com.hihonor.aipluginengine.voiceservice.service.VoiceServiceImpl(context);
        }
    }

    @Override
    public VoiceControlInterface createVoiceControlImpl() {
        if (isVoiceEngineAvailable) {
            LogUtil.info(TAG, "createVoiceControlImpl in VoiceEngine");
            // A new wrapper around the selected backend is returned on every call; nothing is
            // cached here.
            return new VoiceControlImpl(voiceServiceInVoiceEngine);
        } else {
            LogUtil.info(TAG, "createVoiceControlImpl in AiEngine");
            return new VoiceControlImpl(voiceServiceInAiEngine);
        }
    }

    @Override
    public VoicetransInterface createVoiceTransImpl() {
        LogUtil.info(TAG, "createVoiceTransImpl");
        return null;
    }

    @Override
    public void destroy() {
        LogUtil.info(TAG, "destroy");
        // The field matching the flag is the one the constructor assigned, so no null check is
        // made before delegating.
        if (isVoiceEngineAvailable) {
            voiceServiceInVoiceEngine.destroy();
        } else {
            voiceServiceInAiEngine.destroy();
        }
    }

    @Override
    public void init(Map<String, String> param, VoiceServiceListener callback) {
        LogUtil.info(TAG, "init");
        if (isVoiceEngineAvailable) {
            // The caller's callback may be null; in that case each bridged event is dropped
            // instead of throwing.
            voiceServiceInVoiceEngine.init(param, new com.hihonor.voicekit.voiceservice.interfaces.VoiceServiceListener() {
                @Override
                public void onError(int i, String s) {
                    if (callback != null) {
                        callback.onError(i, s);
                    }
                }

                @Override
                public void onInited() {
                    if (callback != null) {
                        callback.onInited();
                    }
                }
            });
        } else {
            voiceServiceInAiEngine.init(param, new com.hihonor.aipluginengine.voiceservice.interfaces.VoiceServiceListener() {
                public void onError(int i, String s) {
                    if (callback != null) {
                        callback.onError(i, s);
                    }
                }

                public void onInited() {
                    if (callback != null) {
                        callback.onInited();
                    }
                }
            });
        }
    }
}
