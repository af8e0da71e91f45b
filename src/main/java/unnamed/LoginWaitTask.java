/*
 * Background task that waits for a login latch and, if the wait ends without a countdown, sets a
 * shared flag and posts an OwnedRunnable to the UI thread. The latch and flag are shared with
 * whoever created the task. Counting the latch down within three seconds avoids the timeout path.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class LoginWaitTask implements Runnable {

    public final CountDownLatch loginLatch;

    public final AtomicBoolean timedOutFlag;

    /**
     * Stored for the OwnedRunnable, which receives this task.
     */
    public final TaskDispatcher callback;

    public final Context context;

    public LoginWaitTask(CountDownLatch latch, AtomicBoolean atomicBoolean, TaskDispatcher callback, Context context) {
        this.loginLatch = latch;
        this.timedOutFlag = atomicBoolean;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public final void run() {
        Context appContext = context;
        AtomicBoolean timedOutFlag = this.timedOutFlag;
        try {
            // Waits at most three seconds for the login result.
            boolean result = this.loginLatch.await(3, TimeUnit.SECONDS);
            AppLogger2.infoIf("SDKAccountManager", "isLogin await", true);
            // False means three seconds passed with the latch count still above zero.
            if (!result) {
                timedOutFlag.set(true);
                // Only an Activity can post to its UI thread; for any other context just the flag
                // is set.
                if (appContext instanceof Activity) ((Activity) appContext).runOnUiThread(new OwnedRunnable(this));
            }
        } catch (InterruptedException e) {
            AppLogger2.infoIf("SDKAccountManager", "isLogin InterruptedException", true);
            // The flag is checked first so an interrupt after a timeout was already flagged does
            // not post a second time.
            if (!timedOutFlag.get()) {
                timedOutFlag.set(true);
                if (appContext instanceof Activity) ((Activity) appContext).runOnUiThread(new OwnedRunnable(this));
            }
        }
    }
}
