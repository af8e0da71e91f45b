/*
 * Reacts to broadcasts that close system dialogs and to a motion notification by arming or
 * clearing a delayed hide of the small window's side bar on the shared SmallWindowManager. Home
 * and recents presses, touch-down and motion start mark a hide as pending and schedule a task for
 * 1000 ms later. Entering or leaving recents is forwarded to the manager, and some categories
 * clear the pending flag.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Timer;

public class SmallWindowReceiver extends BroadcastReceiver {
    public final SmallWindowManager smallWindowManager;

    public SmallWindowReceiver(SmallWindowManager smallWindowManager) {
        this.smallWindowManager = smallWindowManager;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = AppUtils3.safeGetAction(intent);
        Logger4.info("SmallWindowManager", "onReceive action: " + action);

        boolean isCloseSystemDialogsAction = "android.intent.action.CLOSE_SYSTEM_DIALOGS".equals(action);
        SmallWindowManager smallWindowManager = this.smallWindowManager;
        if (isCloseSystemDialogsAction) {
            String reason = AppUtils3.safeGetStringExtra(intent, "reason");
            // A close-dialogs broadcast without a reason extra is ignored.
            if (reason == null) {
                return;
            }

            Logger4.info("SmallWindowManager", "onReceive reason: " + reason);
            if ("homekey".equals(reason) || "recentapps".equals(reason)) {
                // A home or recents press within 1000 ms of switching to float state is ignored;
                // e.g. switching at t and pressing at t+800 ms is skipped, while t+1200 ms
                // proceeds.
                if (smallWindowManager.isFloatState() && System.currentTimeMillis() - smallWindowManager.turnedFloatWindowTime <= 1000) {
                    Logger4.info("SmallWindowManager", "Is justTurnedFloatingWindow, return.");
                } else {
                    if (smallWindowManager.isFloatState()) {
                        smallWindowManager.showSideBarOnHomeKey();
                    }
                    // The flag is set before scheduling; each call creates its own Timer, which is
                    // also handed to the task, to run once after 1000 ms.
                    smallWindowManager.hideFloatPending = true;
                    Timer timer = new Timer();
                    timer.schedule(new HideSideBarTask(1, smallWindowManager, timer), 1000);
                }
            }
        } else if ("com.hihonor.motion.change.noification".equals(action)) {
            String category = AppUtils3.safeGetStringExtra(intent, "category");
            Logger4.info("SmallWindowManager", "onReceive category=" + category);

            if ("enter_recent".equals(category)) {
                SmallWindowManager.onOpenRecent(smallWindowManager);
            } else if ("exit_recent".equals(category)) {
                // Leaving recents clears the pending hide before the manager is told.
                smallWindowManager.hideFloatPending = false;
                SmallWindowManager.onExitRecent(smallWindowManager);
            } else if ("action_down".equals(category)
                || "start_motion".equals(category)) {
                if (smallWindowManager.isFloatState()) {
                    smallWindowManager.showSideBarOnHomeKey();
                }
                smallWindowManager.hideFloatPending = true;
                Timer timer = new Timer();
                timer.schedule(new HideSideBarTask(1, smallWindowManager, timer), 1000);
            } else if ("back_application_transation".equals(category) || "return_home".equals(category)) {
                // Returning to an app or going home clears the pending hide and schedules nothing.
                smallWindowManager.hideFloatPending = false;
            }
        }
    }
}
