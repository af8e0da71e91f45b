package unnamed;

import android.os.Process;

/**
 * Thread of the image loader's worker pools: runs its task at background priority, so decoding
 * does not compete with the UI thread.
 */
public final class WorkerThread extends Thread {

    public WorkerThread(Runnable runnable) {
        super(runnable);
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        super.run();
    }
}
