// Stand-in for the voice kit's entry point (outside code, no registry serves it). init keeps the
// application context for the kit and reports success; a token request (initToken) needs the
// maker's cloud, which this build does not reach, so it reports TOKEN_NOT_AVAILABLE instead.
package com.hihonor.intelligent.voicekit;

import android.content.Context;
import android.os.Bundle;

import com.hihonor.intellianalytics.unifiedaccess.auth.IntelligentAccessAuthResp;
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
