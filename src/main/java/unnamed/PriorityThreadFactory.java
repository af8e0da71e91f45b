/*
 * Creates daemon threads named prefix-N, where N comes from the AtomicLong this class extends.
 * Numbering is shared by every thread of one factory instance. The kind constructor fills in
 * normal priority, a prefix chosen by kind and the nonBlocking flag.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Makes daemon threads named prefix-N at a given priority. The one-argument form picks the
 * prefix and priority of a shared scheduler by kind: 0 single, 1 io, 2 new thread, 3 computation.
 */
public final class PriorityThreadFactory extends AtomicLong implements ThreadFactory {
    private static final long serialVersionUID = -7789753024099756196L;

    public final String prefix;
    public final int priority;
    public final boolean nonBlocking;

    public PriorityThreadFactory(int priority, String prefix, boolean nonBlocking) {
        this.priority = priority;
        this.prefix = prefix;
        this.nonBlocking = nonBlocking;
    }

    public PriorityThreadFactory(int kind) {
        // nonBlocking is false only for kinds 1 and 2. For example, kind 7 falls to the default
        // prefix "RxComputationThreadPool" with nonBlocking true.
        this(Thread.NORM_PRIORITY, prefixOf(kind), kind != 1 && kind != 2);
    }

    private static String prefixOf(int kind) {
        switch (kind) {
            case 0:
                return "RxSingleScheduler";
            case 1:
                return "RxCachedThreadScheduler";
            case 2:
                return "RxNewThreadScheduler";
            default:
                return "RxComputationThreadPool";
        }
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // incrementAndGet makes the first name end in "-1". Being atomic, it gives concurrent
        // calls distinct numbers.
        Thread thread = new Thread(runnable, prefix + '-' + incrementAndGet());
        thread.setPriority(priority);
        thread.setDaemon(true);
        return thread;
    }

    @Override
    public String toString() {
        return "PriorityThreadFactory[" + prefix + "]";
    }
}
