/*
 * Adapts text-language detection and translation-client setup to one of two backends, chosen once
 * at construction: the voicekit implementation when PluginUtils.checkPluginInVoiceEngine finds a
 * "voice" plugin, otherwise the aipluginengine one. Only the chosen delegate is ever created, so
 * every method branches on isVoiceEngineAvailable to reach it. Each call passes its parameter map
 * through unchanged and wraps the caller's listener in a listener of the backend's own type.
 * Detection results are copied into this package's TextDetectResult. This class enforces no order
 * between init, detect and destroy.
 */
package com.hihonor.intelligent.voicesdk.adapter.voice.translate;

import android.content.Context;

import com.hihonor.intelligent.voicesdk.adapter.LogUtil;
import com.hihonor.intelligent.voicesdk.adapter.PluginUtils;

import java.util.ArrayList;
import java.util.Map;

public class AiTextTranslationImpl implements AiTextTranslation {

    private static final String TAG = "AiTextTranslationImpl";

    /**
     * Fixed in the constructor; it decides which of the two delegate fields below is assigned and
     * which one every method uses.
     */
    private final boolean isVoiceEngineAvailable;

    /**
     * Only the delegate matching the flag is assigned in the constructor; the other field stays
     * null for the object's lifetime.
     */
    private com.hihonor.voicekit.voice.service.translation.AiTextTranslationImpl voiceEngineTextTranslationImpl;

    private com.hihonor.aipluginengine.voice.service.translation.AiTextTranslationImpl aipluginTextTranslationImpl;

    public AiTextTranslationImpl(Context context) {
        // The plugin check runs only once, so a later change in plugin availability does not move
        // this instance to the other backend.
        isVoiceEngineAvailable = PluginUtils.checkPluginInVoiceEngine(context, "voice");
        LogUtil.info(TAG, "use voice engine: " + isVoiceEngineAvailable);
        if (isVoiceEngineAvailable) {
            this.voiceEngineTextTranslationImpl = new com.hihonor.voicekit.voice.service.translation.AiTextTranslationImpl(context);
        } else {
            this.aipluginTextTranslationImpl = new com.hihonor.aipluginengine.voice.service.translation.AiTextTranslationImpl(context);
        }
    }

    @Override
    public void destroy() {
        LogUtil.info(TAG, "destroy");
        if (isVoiceEngineAvailable) {
            // When the delegate is missing, the call logs and returns without reaching any
            // backend.
            if (voiceEngineTextTranslationImpl == null) {
                LogUtil.error(TAG, "client not inited");
                return;
            }
            voiceEngineTextTranslationImpl.destroy();
        } else {
            if (aipluginTextTranslationImpl == null) {
                LogUtil.error(TAG, "client not inited");
                return;
            }
            aipluginTextTranslationImpl.destroy();
        }
    }

    @Override
    public void detect(Map<String, String> param, AiDetectListener callback) {
        LogUtil.info(TAG, "detect");
        if (isVoiceEngineAvailable) {
            // If the delegate is missing, the caller's callback is never invoked, so a caller
            // waiting on it receives neither a result nor an error.
            if (voiceEngineTextTranslationImpl == null) {
                LogUtil.error(TAG, "client not inited");
                return;
            }
            // Bridges voicekit detection callbacks to the caller's AiDetectListener; error code
            // and message are passed on unchanged.
            voiceEngineTextTranslationImpl.detect(param, new com.hihonor.voicekit.voice.interfaces.translation.AiDetectListener() {
                @Override
                public void onDetectError(int errorCode, String errorMsg) {
                    callback.onDetectError(errorCode, errorMsg);
                }

                @Override
                public void onDetectResult(com.hihonor.voicekit.voice.remote.translation.TextDetectResult result) {

                    // Copies each candidate's language and score into a new list in the backend's
                    // order; for example, a backend result with candidates (en, 0.9) and (fr, 0.1)
                    // becomes a TextDetectResult holding two Possible entries in that same order.
                    // The caller's callback is invoked directly inside the backend callback, with
                    // no thread switch.
                    TextDetectResult textDetectResult = new TextDetectResult();
                    ArrayList<TextDetectResult.Possible> resList = new ArrayList<>();
                    for (com.hihonor.voicekit.voice.remote.translation.TextDetectResult.Possible res : result.getResult()) {
                        TextDetectResult.Possible possible = new TextDetectResult.Possible();
                        possible.setLanguage(res.getLanguage());
                        possible.setScore(res.getScore());
                        resList.add(possible);
                    }
                    textDetectResult.setResult(resList);
                    callback.onDetectResult(textDetectResult);
                }
            });
        } else {
            if (aipluginTextTranslationImpl == null) {
                LogUtil.error(TAG, "client not inited");
                return;
            }
            aipluginTextTranslationImpl.detect(param, new com.hihonor.aipluginengine.voice.interfaces.translation.AiDetectListener() {
                @Override
                public void onDetectError(int errorCode, String errorMsg) {
                    callback.onDetectError(errorCode, errorMsg);
                }

                @Override
                public void onDetectResult(com.hihonor.aipluginengine.voice.remote.translation.TextDetectResult result) {

                    // Same conversion as the voicekit branch, applied to the aipluginengine result
                    // types.
                    TextDetectResult textDetectResult = new TextDetectResult();
                    ArrayList<TextDetectResult.Possible> resList = new ArrayList<>();
                    for (com.hihonor.aipluginengine.voice.remote.translation.TextDetectResult.Possible res : result.getResult()) {
                        TextDetectResult.Possible possible = new TextDetectResult.Possible();
                        possible.setLanguage(res.getLanguage());
                        possible.setScore(res.getScore());
                        resList.add(possible);
                    }
                    textDetectResult.setResult(resList);
                    callback.onDetectResult(textDetectResult);
                }
            });
        }
    }

    @Override
    public void init(Map<String, String> param, AiTranslationListener callback) {
        LogUtil.info(TAG, "init");
        if (isVoiceEngineAvailable) {
            if (voiceEngineTextTranslationImpl == null) {
                LogUtil.error(TAG, "client not inited");
                return;
            }
            // Only the error and initialized events are bridged. A null callback surfaces as a
            // NullPointerException only when the backend fires one of these events.
            voiceEngineTextTranslationImpl.init(param, new com.hihonor.voicekit.voice.interfaces.translation.AiTranslationListener() {
                @Override
                public void onError(int errorCode, String errorMsg) {
                    callback.onError(errorCode, errorMsg);
                }

                @Override
                public void onInited() {
                    callback.onInited();
                }
            });
        } else {
            if (aipluginTextTranslationImpl == null) {
                LogUtil.error(TAG, "client not inited");
                return;
            }
            // Mirrors the voicekit init bridge for the aipluginengine listener type.
            aipluginTextTranslationImpl.init(param, new com.hihonor.aipluginengine.voice.interfaces.translation.AiTranslationListener() {
                @Override
                public void onError(int errorCode, String errorMsg) {
                    callback.onError(errorCode, errorMsg);
                }

                @Override
                public void onInited() {
                    callback.onInited();
                }
            });
        }
    }
}
