/*
 * Runnable that, when run, hands its stored CloudAnimationView to the view's static _access$900
 * helper, so that step can be passed to anything that takes a Runnable.
 */
package unnamed;

import com.hihonor.collectcenter.business.aikeymemory.view.CloudAnimationView;

public class CloudAnimationRunnable implements Runnable {

    public final CloudAnimationView cloudAnimationView;

    public CloudAnimationRunnable(final CloudAnimationView cloudAnimationView) {
        this.cloudAnimationView = cloudAnimationView;
    }

    @Override
    public final void run() {
        CloudAnimationView._access$900(cloudAnimationView);
    }
}
