package unnamed;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Runs 1000 ms after a home key, recents or motion event: when the pending flag is still set (no
 * return to the app cleared it), the side bar is hidden on the main thread. The timer made for
 * the event is cancelled either way.
 */
public final class HideSideBarTask extends TimerTask {
    public final int kind;
    public final SmallWindowManager manager;
    public final Timer timer;

    public HideSideBarTask(int kind, SmallWindowManager manager, Timer timer) {
        this.kind = kind;
        this.manager = manager;
        this.timer = timer;
    }

    @Override
    public void run() {
        timer.cancel();
        if (manager.hideFloatPending) {
            manager.hideFloatPending = false;
            manager.mainHandler.post(manager::hideRootViewIfShowing);
        }
    }
}
