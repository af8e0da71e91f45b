package unnamed;

import android.os.Process;

/**
 * Thread of the typeface loader's single worker (ThreadFactoryImpl type 2): runs its task at
 * background priority, so font loading does not compete with the UI thread.
 */
public final class BackgroundThread extends Thread {

    public BackgroundThread(Runnable runnable) {
        super(runnable);
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        super.run();
    }
}
