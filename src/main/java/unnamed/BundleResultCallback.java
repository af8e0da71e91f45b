/*
 * On a string result, whose text is ignored, resets the shared collect manager and dispatches the
 * stored bundle to the screenshot dispatcher. Mode 0 first calls showSystemFloatBall(false); any
 * other mode skips that step.
 */
package unnamed;

import android.os.Bundle;

public final class BundleResultCallback implements StringCallback {

    public final int mode;
    public final Bundle bundle;

    public BundleResultCallback(int i, Bundle bundle) {
        this.mode = i;
        this.bundle = bundle;
    }

    @Override
    public final void onResult(String str) {
        switch (this.mode) {
            case 0:
                CollectManager2.instance.reset();
                FloatBallUtils.showSystemFloatBall(false);
                ScreenShotEventDispatcher.getInstance().dispatch(this.bundle);
                return;
            default:
                CollectManager2.instance.reset();
                ScreenShotEventDispatcher.getInstance().dispatch(this.bundle);
                return;
        }
    }
}
