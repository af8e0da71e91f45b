package unnamed;

import com.hihonor.collectcenter.business.aikeymemory.view.CloudAnimationView;

/**
 * Starts the cloud animation again once its layout has had time to be measured.
 */
public final class CloudAnimationRetry implements Runnable {
    public final CloudAnimationView view;

    public CloudAnimationRetry(CloudAnimationView view) {
        this.view = view;
    }

    @Override
    public void run() {
        CloudAnimationView.startAnimation(view);
    }
}
