/*
 * Creates non-daemon threads at priority 10. Each factory instance takes its own pool number from
 * a counter shared by all instances, and numbers its own threads separately within that prefix.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class LottieThreadFactory implements ThreadFactory {
    public static final AtomicInteger poolCounter = new AtomicInteger(1);
    public final ThreadGroup group;
    public final AtomicInteger threadCounter;
    public final String namePrefix;

    public LottieThreadFactory() {
        this.threadCounter = new AtomicInteger(1);
        SecurityManager securityManager = System.getSecurityManager();
        // Threads join the security manager's group when one is installed, otherwise the group of
        // the thread that builds the factory.
        this.group = securityManager == null ? Thread.currentThread().getThreadGroup() : securityManager.getThreadGroup();
        this.namePrefix = "lottie-" + poolCounter.getAndIncrement() + "-thread-";
    }

    @Override
    public Thread newThread(Runnable r) {
        String name = MessageFormats.appendNextId(this.threadCounter, new StringBuilder().append(this.namePrefix));
        Thread thread = new Thread(this.group, r, name, 0L);

        thread.setDaemon(false);
        thread.setPriority(10);
        return thread;
    }
}
