/*
 * Wraps a Runnable and runs it in one of two ways chosen by mode. It either runs the task at
 * background thread priority, or renames the thread and guards the task so that anything it throws
 * is logged and does not propagate.
 */
package unnamed;

import android.os.Process;
import android.util.Log;

public final class SafeRunnable implements Runnable {
    public final int mode;
    public final Runnable task;

    /*
        mode:
            0: runs the task at background thread priority
            other: runs the task under the "SafeHandler" thread name, logging any failure
     */
    public SafeRunnable(Runnable runnable, int mode) {
        this.mode = mode;
        task = runnable;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // The lowered priority stays on the current thread after the task ends. A null
                // task throws a NullPointerException here, whereas the other mode skips it.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                task.run();
                return;
            default:
                this.execute();
        }
    }

    private void execute() {
        if (task != null) {
            // The new thread name is kept after run returns.
            Thread.currentThread().setName("SafeHandler");
            try {
                task.run();
            } catch (Throwable th) {
                LogPrinter printer = DmLog.printer;
                DmLog.error("SafeRunnable", Log.getStackTraceString(th));
            }
        }
    }
}
