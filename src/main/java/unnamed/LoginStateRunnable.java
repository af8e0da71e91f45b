package unnamed;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Hands the account provider's login answer (TaskRunner kind 4) to the waiting TaskDispatcher on
 * an activity's UI thread, as TaskRunner does directly for other contexts: the dispatcher's flag
 * takes the answer and its latch is released. The login level is only logged.
 */
public final class LoginStateRunnable implements Runnable {
    public final TaskRunner runner;
    public final boolean loggedIn;
    public final int loginLevel;

    public LoginStateRunnable(TaskRunner runner, boolean loggedIn, int loginLevel) {
        this.runner = runner;
        this.loggedIn = loggedIn;
        this.loginLevel = loginLevel;
    }

    @Override
    public void run() {
        AppLogger2.infoIf("SDKAccountManager", "login state " + loggedIn + ", level " + loginLevel, true);
        TaskDispatcher taskDispatcher = (TaskDispatcher) runner.owner;
        ((AtomicBoolean) taskDispatcher.target).set(loggedIn);
        ((CountDownLatch) taskDispatcher.argument).countDown();
    }
}
