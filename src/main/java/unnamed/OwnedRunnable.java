package unnamed;

/**
 * Running it has no effect beyond the callback null check.
 */
public class OwnedRunnable implements Runnable {
    public final LoginWaitTask task;

    public OwnedRunnable(LoginWaitTask loginWaitTask) {
        this.task = loginWaitTask;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Throws if no callback is set.
        this.task.callback.getClass();
    }
}
