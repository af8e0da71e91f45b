/*
 * Runnable whose type picks one of three actions on target, with flag changing how each runs;
 * types other than 0, 1 and 2 do nothing.
 */
package unnamed;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.settings.enhance.utils.PrivacyDialogUtil;
import com.hihonor.collectcenter.view.fullscreen.FullScreenWindowActivity;
import com.hihonor.uikit.hnbubble.widget.HnBubblePop;

import java.util.Optional;

public final class DispatchRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final boolean flag;

    public DispatchRunnable(Object target, boolean flag, int type) {
        this.type = type;
        this.target = target;
        this.flag = flag;
    }


    @Override
    public final void run() {
        switch (type) {
            case 0:
                {
                    ((HnBubblePop) target).dismiss();
                    SmallWindowManager component = SmallWindowManager.INSTANCE;
                    // The bar shown for the tip is removed after dismissal only when the permanent
                    // bar is off or flag (auto-collect) is set, and only while it is not dragged.
                    if (!TutorialTextUtils.isPermanentBarEnabled(CollectCenterApplication.baseInstance) || flag) {
                        if (!component.isDragging) {
                            component.removeRootView(false);
                        }
                    }
                    return;
                }
            case 1:
                // Type 1 shows the schedule memory dialog only when flag is set, passing
                // DialogCallback variants 6 and 7 as its two callbacks.
                if (flag) {
                    FullScreenWindowActivity activity = (FullScreenWindowActivity) target;
                    new DialogController(activity)
                            .showScheduleMemoryDialog(new DialogCallback(0, null, activity, 6), new DialogCallback(0, null, activity, 7), activity.getPackageName(),
                            new PrivacyDialogUtil.DialogContent(), Optional.empty(), "com.hihonor.collectcenter", 1);
                }
                return;
            case 2:
                {
                    NetworkStateCallback callback = (NetworkStateCallback) target;
                    // ThreadChecker.check runs before the shared state is read and written.
                    ThreadChecker.check();
                    RequestHolder state = callback.monitor;
                    // Stores flag as the new state and notifies the listener only when it changes:
                    // pending false then flag true fires onConnectivityChanged(true), while a
                    // repeated true fires nothing.
                    boolean previous = state.pending;
                    state.pending = flag;
                    if (previous != flag) {
                        state.listener.onConnectivityChanged(flag);
                    }
                    return;
                }
        }
    }
}
