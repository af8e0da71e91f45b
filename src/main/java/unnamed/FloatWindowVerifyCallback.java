package unnamed;

import android.content.Context;
import android.os.Bundle;

/**
 * Opens the float window once the user has passed the lock-screen check that openFloatWindow asks
 * for; a failed or cancelled check leaves the window closed.
 */
public final class FloatWindowVerifyCallback implements AuthResultCallback {
    public final SmallWindowManager manager;
    public final Context context;
    public final boolean slide;
    public final Bundle bundle;

    public FloatWindowVerifyCallback(SmallWindowManager manager, Context context, boolean slide, Bundle bundle) {
        this.manager = manager;
        this.context = context;
        this.slide = slide;
        this.bundle = bundle;
    }

    @Override
    public void onSuccess() {
        manager.switchToFloatView(context, slide, bundle);
    }

    @Override
    public void onFail(int errorCode) {
        Logger4.warn("SmallWindowManager", "openFloatWindow verify failed: " + errorCode);
    }
}
