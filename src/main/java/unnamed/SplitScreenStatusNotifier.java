package unnamed;

import android.os.Bundle;

import com.hihonor.android.app.IHwActivityNotifierEx;

/**
 * The system's split-screen notification: an app split type other than -1 means a split screen
 * started, and the side window steps aside; -1 means it ended, and the window comes back.
 */
public final class SplitScreenStatusNotifier extends IHwActivityNotifierEx {
    public final SmallWindowManager manager;

    public SplitScreenStatusNotifier(SmallWindowManager manager) {
        this.manager = manager;
    }

    @Override
    public void call(Bundle extras) {
        super.call(extras);
        if (extras == null) {
            Logger4.warn("SmallWindowManager", "splitScreenStatus extras is null");
            return;
        }
        if (extras.getInt("appSplitType", -1) != -1) {
            SmallWindowManager.onEnterSplitScreen(manager);
        } else {
            SmallWindowManager.onExitSplitScreen(manager);
        }
    }
}
