/*
 * Thread factory whose type, fixed at construction, decides which kind of thread it creates.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class ThreadFactoryImpl implements ThreadFactory {
    public final int type;

    public ThreadFactoryImpl(int i) {
        this.type = i;
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        switch (this.type) {
            // Type 0 wraps the task in a SafeRunnable and names the thread glide-active-resources.
            // Types 1 and 2 use their own thread classes. Any other type gets a plain thread named
            // for the service pool.
            case 0:
                return new Thread(new SafeRunnable(runnable, 0), "glide-active-resources");
            case 1:
                return new WorkerThread(runnable);
            case 2:
                return new BackgroundThread(runnable);
            default:
                return new Thread(runnable, "service Threadpool");
        }
    }
}
