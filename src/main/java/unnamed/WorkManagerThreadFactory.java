/*
 * Creates threads named with a prefix and a counter that starts at 1: "WM.task-" when the flag is
 * set, else "androidx.work-", giving WM.task-1, WM.task-2 and so on. The flag only picks the name;
 * setDaemon is never called.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * {@link java.util.concurrent.ThreadFactory} that names threads with a prefix and a running number.
 */
public final class WorkManagerThreadFactory implements ThreadFactory {

    public final boolean mDaemon;
    public final AtomicInteger mNumber;

    public WorkManagerThreadFactory(boolean daemon) {
        mDaemon = daemon;
        mNumber = new AtomicInteger(0);
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        String prefix;
        if (mDaemon) {
            prefix = "WM.task-";
        } else {
            prefix = "androidx.work-";
        }
        // incrementAndGet is atomic, so concurrent calls each get a distinct number.
        return new Thread(runnable, prefix + mNumber.incrementAndGet());
    }
}
