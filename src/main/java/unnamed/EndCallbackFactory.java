package unnamed;

import com.hihonor.kitassistant.sdk.KitAssistantSDK;

/**
 * One Runnable class for several deferred calls; kind picks the call and the target's type:
 * 2 refreshes the welcome weather text (a WelcomeUtil), 3 reports that no city code came (a
 * CityCodeCallback), and any other kind is the idle-timeout unbind of a KitAssistantSDK (7).
 */
public final class EndCallbackFactory implements Runnable {
    public final Object target;
    public final int kind;

    public EndCallbackFactory(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                WelcomeUtil.queryWeatherSafely((WelcomeUtil) target);
                return;
            case 3:
                CityCodeReceiver.reportEmptyCity((CityCodeCallback) target);
                return;
            default:
                KitAssistantSDK.runUnbindTimeout((KitAssistantSDK) target);
                return;
        }
    }
}
