/*
 * Creates Glide's worker threads. Each submitted runnable is wrapped in a TaskRunnable3 that holds
 * this factory, and the thread is named from the prefix and a per-factory counter. For example,
 * prefix p gives glide-p-thread-0, then glide-p-thread-1.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class GlideThreadFactory implements ThreadFactory {
    public final ThreadFactoryImpl delegate;

    public final boolean daemon;
    public final AtomicInteger threadCounter;
    public final String namePrefix;
    public final KitConfig policy;


    @Override
    public final Thread newThread(Runnable r) {
        TaskRunnable3 taskRunnable = new TaskRunnable3(13, this, r);
        // Throws NullPointerException here if the factory was built with a null delegate.
        this.delegate.getClass();
        Thread thread = new WorkerThread(taskRunnable);
        // getAndIncrement is atomic, so concurrent newThread calls get distinct numbers.
        thread.setName("glide-" + this.namePrefix + "-thread-" + this.threadCounter.getAndIncrement());
        return thread;
    }

    public GlideThreadFactory(ThreadFactoryImpl threadFactoryImpl, String namePrefix, boolean daemon) {
        // policy is always TYPE_3, whatever the caller passes.
        KitConfig threadResetHookVersion = KitConfig.TYPE_3;
        this.threadCounter = new AtomicInteger();
        this.delegate = threadFactoryImpl;
        this.namePrefix = namePrefix;
        this.policy = threadResetHookVersion;
        this.daemon = daemon;
    }
}
