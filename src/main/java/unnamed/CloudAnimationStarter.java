/*
 * Runnable that waits until the root layout has a size, then puts the animated view at its start
 * point, shows it, and hands off to CloudAnimationRetry. It reads and writes fields of the shared
 * CloudAnimationView.
 */
package unnamed;

import android.view.View;

import com.hihonor.collectcenter.business.aikeymemory.view.CloudAnimationView;

public class CloudAnimationStarter implements Runnable {

    public final CloudAnimationView view;

    public CloudAnimationStarter(CloudAnimationView owner) {

        this.view = owner;
    }

    @Override
    public final void run() {
        // The measured size is stored on the view; both values stay 0 until layout has run.
        view.containerWidth = view.rootLayout.getWidth();
        view.containerHeight = view.rootLayout.getHeight();
        DebugLog.print("CloudAnimation", "screen size: " + view.containerWidth + "x" + view.containerHeight);

        if (view.containerWidth == 0 || view.containerHeight == 0) {
            // Layout not ready, retry
            Logger4.error("CloudAnimation", "Failed to get screen size, retrying with delay.");
            view.rootLayout.postDelayed(this, 100);
            return;
        }
        DebugLog.print("CloudAnimation", "initial position: animatedView.getHeight()=" + view.animatedView.getHeight());

        DebugLog.print("CloudAnimation", "begin position: X=" + view.startX + ", Y=" + view.startY);
        // Position is set before the view is made visible, so it first appears at the start point.
        view.animatedView.setX(view.startX);
        view.animatedView.setY(view.startY);
        view.animatedView.setVisibility(View.VISIBLE);

        // The flight starts 200 ms after the view appears.
        view.rootLayout.postDelayed(new CloudAnimationRetry(view), 200);
    }
}
