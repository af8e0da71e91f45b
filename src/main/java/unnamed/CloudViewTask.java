package unnamed;

import com.hihonor.collectcenter.business.aikeymemory.view.CloudAnimationView;
import com.hihonor.collectcenter.view.main.MagicKeyCollectActivity;

/**
 * Starts the cloud animation of the key screen once its view has been added.
 */
public final class CloudViewTask implements Runnable {
    public final MagicKeyCollectActivity activity;

    public CloudViewTask(MagicKeyCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.mCloudView != null) {
            CloudAnimationView.startAnimation(activity.mCloudView);
        }
    }
}
