/*
 * Creates non-daemon threads at priority 5 named "Track-Command-" followed by an id that
 * appendNextId takes from a counter starting at 1.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class TrackCommandThreadFactory implements ThreadFactory {
    public final String namePrefix = "Command-";
    public final int priority = 5;
    public final AtomicInteger threadCount = new AtomicInteger(1);

    @Override
    public final Thread newThread(Runnable runnable) {
        StringBuilder sb = new StringBuilder("Track-");
        sb.append(this.namePrefix);
        Thread thread = new Thread(runnable, MessageFormats.appendNextId(this.threadCount, sb));
        // Non-daemon threads keep the JVM running until they finish.
        thread.setDaemon(false);
        thread.setPriority(this.priority);
        return thread;
    }
}
