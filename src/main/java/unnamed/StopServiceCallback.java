package unnamed;

import com.hihonor.collectcenter.settings.AboutActivity;

/**
 * The end of "stop service" on the about screen: once the agreements are withdrawn the app's
 * screens close; otherwise the user is told that it failed.
 */
public class StopServiceCallback implements RevokeResultCallback {
    public final AboutActivity activity;

    public StopServiceCallback(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success) {
        if (!success) {
            ToastUtils2.showToast(StringResources2.failed);
            return;
        }
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.finishAffinity();
        }
    }
}
