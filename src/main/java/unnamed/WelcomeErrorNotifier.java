package unnamed;

import android.text.TextUtils;

import com.hihonor.framework.common.Logger;

/**
 * Takes the welcome message for the WelcomeUtil behind the wrapper: a non-empty message becomes
 * the cached welcome text that WelcomeUtil.getWelcomeText reads, with the time of the update.
 */
public final class WelcomeErrorNotifier implements WelcomeTextListener {
    public final DelegateWrapper wrapper;

    public WelcomeErrorNotifier(DelegateWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onMessage(String message) {
        Logger.d("WelcomeUtil", "welcome message received");
        if (TextUtils.isEmpty(message) || WelcomeUtil.cacheStore == null) {
            return;
        }
        WelcomeUtil.cacheStore.encode("cached_welcome", message);
        WelcomeUtil.cacheStore.encode("last_update_time", System.currentTimeMillis());
    }

    @Override
    public void onError(String errorMsg) {
        Logger.e("WelcomeUtil", "welcomeText onError: " + errorMsg);
    }
}
