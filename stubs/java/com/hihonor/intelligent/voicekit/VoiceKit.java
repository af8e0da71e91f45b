// Stand-in for the voice kit's entry point (outside code, no registry serves it). init keeps the
// application context for the kit and reports success; a token request (initToken) needs the
// maker's cloud, which this build does not reach, so it reports TOKEN_NOT_AVAILABLE instead.
package com.hihonor.intelligent.voicekit;

import android.content.Context;
import android.os.Bundle;

import com.hihonor.intellianalytics.unifiedaccess.auth.IntelligentAccessAuthResp;
import com.hihonor.intelligent.asr.interfaces.SpeechRecognizer;
import com.hihonor.intelligent.asr.request.SpeechRecognizerRequest;
import com.hihonor.intelligent.asr.result.SpeechRecognizerResult;
import com.hihonor.intelligent.bean.ExecuteResult;
import com.hihonor.intelligent.callback.SdkInitCallBack;
import com.hihonor.intelligent.interfaces.EventListener;
import com.hihonor.intelligent.interfaces.TextTranslation;
import com.hihonor.intelligent.translate.request.DetectRequest;
import com.hihonor.intelligent.translate.result.DetectResult;

public final class VoiceKit {
    private static final int TOKEN_NOT_AVAILABLE = -1;

    private static final int ABILITY_NOT_AVAILABLE = -1;

    private static final VoiceKit INSTANCE = new VoiceKit();

    private VoiceKit() {
    }

    public static VoiceKit getInstance() {
        return INSTANCE;
    }

    public void init(Context context, Bundle config, SdkInitCallBack callback) {
        VoiceKitContext.getInstance().setContext(context);
        if (config != null && config.getBoolean("initToken", true)) {
            callback.result(TOKEN_NOT_AVAILABLE, "voice kit cloud not available");
        } else {
            callback.result(0, "success");
        }
    }

    /**
     * A text translation client. Language detection runs in the maker's cloud, which this build
     * does not reach, so each detect reports the ability as not available.
     */
    public TextTranslation createTextTranslation(Bundle config) {
        return new TextTranslation() {
            @Override
            public void detect(DetectRequest request, Bundle detectConfig, EventListener<DetectResult> listener) {
                listener.onError(ABILITY_NOT_AVAILABLE, "voice kit cloud ability not available");
            }

            @Override
            public void destroy() {
            }
        };
    }

    /**
     * A streaming speech recognizer. Recognition runs in the maker's engine, which this build does
     * not have, so each start reports the ability as not available; written audio is dropped.
     */
    public SpeechRecognizer createSpeechRecognizer(Bundle config) {
        return new SpeechRecognizer() {
            @Override
            public void write(byte[] bytes) {
            }

            @Override
            public void write(Bundle params, byte[] bytes) {
            }

            @Override
            public void cancel() {
            }

            @Override
            public void close() {
            }

            @Override
            public void delete(String deviceId, EventListener<ExecuteResult> listener) {
                listener.onError(ABILITY_NOT_AVAILABLE, "voice kit recognition not available");
            }

            @Override
            public boolean isRunning() {
                return false;
            }

            @Override
            public void start(SpeechRecognizerRequest request, EventListener<SpeechRecognizerResult> listener) {
                listener.onError(ABILITY_NOT_AVAILABLE, "voice kit recognition not available");
            }

            @Override
            public void stop() {
            }

            @Override
            public void update(Bundle params) {
            }
        };
    }

    /** Reports a failed authentication, or the missing cloud ability, to the caller's listener. */
    static void reportUnavailable(EventListener<?> listener, IntelligentAccessAuthResp resp) {
        if (resp == null) {
            listener.onError(ABILITY_NOT_AVAILABLE, "no authentication response");
        } else if (resp.getCode() != 0) {
            listener.onError(resp.getCode(), resp.getDesc());
        } else {
            listener.onError(ABILITY_NOT_AVAILABLE, "voice kit cloud ability not available");
        }
    }
}
