package unnamed;

import android.content.Context;

/**
 * Entry of the update check: asks the app market whether a newer version of this app is out
 * (TaskRunnable5's check, on the calling thread) and hands the answer to the listener. Without the
 * app market on the device the answer is "not installed" (result code 10), so no update is shown.
 */
public final class UpdateChecker {
    private UpdateChecker() {
    }

    public static void checkUpdate(Context context, CallListener listener) {
        new TaskRunnable5(9, context, listener).run();
    }
}
