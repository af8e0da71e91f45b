// Stand-in for the voice kit's entry point (outside code, no registry serves it). init keeps the
// application context for the kit and reports success; a token request (initToken) needs the
// maker's cloud, which this build does not reach, so it reports TOKEN_NOT_AVAILABLE instead.
package com.hihonor.intelligent.voicekit;

import android.content.Context;
import android.os.Bundle;

import com.hihonor.intellianalytics.unifiedaccess.auth.IntelligentAccessAuthResp;
import com.hihonor.intelligent.callback.SdkInitCallBack;
import com.hihonor.intelligent.interfaces.EventListener;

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
