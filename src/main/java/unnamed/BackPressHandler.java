/*
 * Handles a system back gesture for one of several targets. The index given with the target picks
 * the branch: 0 and 1 drive the two full-screen activities, 2 forwards to a BackProgressListener,
 * 3 forwards to BackInvokedCallbacks, and any other index runs the target as a Runnable. The
 * target must have the type its index expects, or the cast in onBackInvoked throws
 * ClassCastException. On both activities the toolbar takes the press while its selection is
 * active; otherwise the screen is sent away and statistic 13 is reported.
 */
package unnamed;

import android.view.View;
import android.window.OnBackInvokedCallback;

import com.hihonor.collectcenter.R;
import com.hihonor.collectcenter.view.fullscreen.FullScreenFolderActivity;
import com.hihonor.collectcenter.view.fullscreen.FullScreenWindowActivity;

import java.lang.ref.WeakReference;

public final class BackPressHandler implements OnBackInvokedCallback {
    /**
     * Chooses the branch in onBackInvoked and is fixed at construction, so one instance always
     * handles back the same way.
     */
    public final int index;
    public final Object target;

    public BackPressHandler(Object obj, int i) {
        this.index = i;
        this.target = obj;
    }

    @Override // android.window.OnBackInvokedCallback
    public final void onBackInvoked() {
        switch (this.index) {
            case 0:
                FullScreenFolderActivity fullScreenFolderActivity = (FullScreenFolderActivity) this.target;
                int i = FullScreenFolderActivity.DEFAULT_FLAG;
                fullScreenFolderActivity.getClass();
                Logger4.log("FullScreenClipBoardActivity_TAG", "onBackInvoked");
                fullScreenFolderActivity.getSupportFragmentManager().findFragmentByTag("FRAGMENT_FOLDER_TAG");
                CollectToolBarControl collectToolBarControl = fullScreenFolderActivity.mToolBarControl;
                // While the toolbar is in select mode or inside a folder, back is left to the toolbar
                // and does not close anything.
                if (collectToolBarControl == null || !collectToolBarControl.isSelectionActive()) {
                    ActivityLifecycleListener.getInstance().setPopMenuPanelDisplayed(true);
                    StatisticsReporter.report(13);
                    // The folder screen does not animate; it only moves its task to the back,
                    // tagged for logging.
                    CollectCenterUtils.moveTaskToBackSafely(fullScreenFolderActivity, "FullScreenClipBoardActivity_TAG");
                    return;
                }
                fullScreenFolderActivity.mToolBarControl.handleBack();
                return;
            case 1:
                WeakReference weakReference = FullScreenWindowActivity.sCurrentActivityRef;
                FullScreenWindowActivity fullScreenWindowActivity = (FullScreenWindowActivity) this.target;
                fullScreenWindowActivity.getClass();
                Logger4.log("FullScreenWindowActivity_TAG", "onBackInvoked");
                CollectToolBarControl collectToolBarControl2 = fullScreenWindowActivity.mToolBarControl;
                if (collectToolBarControl2 == null || !collectToolBarControl2.isSelectionActive()) {
                    ActivityLifecycleListener.getInstance().setPopMenuPanelDisplayed(true);
                    StatisticsReporter.report(13);
                    // In split screen the window is not animated and the task is simply moved to
                    // the back.
                    if (CollectCenterUtils.isInSplitScreen(fullScreenWindowActivity)) {
                        CollectCenterUtils.moveTaskToBackSafely(fullScreenWindowActivity, "FullScreenWindowActivity_TAG");
                        return;
                    }
                    View decorView = fullScreenWindowActivity.getWindow().getDecorView();
                    // The background is replaced before the animation starts, so the shrinking
                    // window shows the rounded drawable.
                    decorView.setBackgroundResource(R.drawable.bg_round_rectangle_fullscreen_tofloat);
                    SpringInterpolator interpolator = new SpringInterpolator(410.0f, 38.0f, 0.1f, 1.0f, 0.01f);
                    // Pivot at the centre makes the scale shrink toward the middle; a 1080x2340
                    // decor view gets pivot (540, 1170).
                    decorView.setPivotX(decorView.getWidth() / 2.0f);
                    decorView.setPivotY(decorView.getHeight() / 2.0f);
                    // Shrinks to 20% of its size and fades to fully transparent over 300 ms;
                    // FullScreenTask with code 4 runs only after the animation ends.
                    decorView.animate().scaleX(0.2f).scaleY(0.2f).setInterpolator(interpolator).alpha(0.0f)
                            .setDuration(300L).withEndAction(new FullScreenTask(fullScreenWindowActivity, 4)).start();
                    return;
                }
                fullScreenWindowActivity.mToolBarControl.handleBack();
                return;
            case 2:
                ((BackProgressListener) this.target).onInvoked();
                return;
            case 3:
                BackInvokedCallbacks.dispatchBackInvoked((ValueProvider3) this.target);
                return;
            default:
                ((Runnable) this.target).run();
                return;
        }
    }
}
