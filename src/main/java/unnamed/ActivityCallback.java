/*
 * Forwards every signal to the held activity by calling startHandler; the received string is
 * ignored, so any value triggers the same call.
 */
package unnamed;

import com.hihonor.collectcenter.view.main.MagicKeyCollectActivity;

public class ActivityCallback implements StringCallback {
    public final MagicKeyCollectActivity activity;

    public ActivityCallback(MagicKeyCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSignal(String str) {
        this.activity.startHandler();
    }
}
