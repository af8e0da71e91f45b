package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 提供任务执行的线程命名工厂
 */
public final class NamedThreadFactory implements ThreadFactory {
    /**
     * Modes 0 and 1 keep a String prefix in nameOrFactory; mode 2 keeps a ThreadFactory there.
     */
    public final AtomicInteger counter;
    public final Object nameOrFactory;
    public final int mode;

    // Mode 2 wraps the default thread factory, any other mode uses the fixed pool prefix
    public NamedThreadFactory(int mode) {
        this.mode = mode;
        // Only mode 2 stores a factory and starts counting at 0. Every other int, including 0,
        // uses the fixed pool prefix with the counter starting at 1.
        switch (mode) {
            case 2: {
                ThreadFactory delegate = Executors.defaultThreadFactory();
                CommonUtils3.requireNonNullNamed(delegate, "defaultThreadFactory(...)");
                this.nameOrFactory = delegate;
                this.counter = new AtomicInteger(0);
                return;
            }
            default:
                this.counter = new AtomicInteger(1);
                this.nameOrFactory = "HnSdk-UseCase-Pool";
                return;
        }
    }

    // Mode 1: names threads with the given prefix followed by "-"
    public NamedThreadFactory(String prefix) {
        this.mode = 1;
        this.counter = new AtomicInteger(1);
        this.nameOrFactory = prefix;
    }

    @Override
    public final Thread newThread(Runnable r) {
        // Only modes 0, 1 and 2 are meaningful. The default branch expects the ThreadFactory that
        // only mode 2 stores.
        switch (mode) {
            case 0:
                // Mode 0: prefix followed by the next counter value
                StringBuilder builder0 = new StringBuilder()
                        .append((String) nameOrFactory);
                String threadName0 = MessageFormats.appendNextId(counter, builder0);
                return new Thread(r, threadName0);

            case 1:
                // Mode 1: prefix + "-" followed by the next counter value
                StringBuilder builder1 = new StringBuilder()
                        .append((String) nameOrFactory)
                        .append("-");
                String threadName1 = MessageFormats.appendNextId(counter, builder1);
                return new Thread(r, threadName1);

            default:
                // Mode 2: create the thread with the default factory, then rename it "UseCasePool-" + counter
                CommonUtils3.requireNonNullParameter(r, "runnable");
                ThreadFactory delegate = (ThreadFactory) nameOrFactory;
                Thread thread = delegate.newThread(r);
                // getAndIncrement yields the value before incrementing, so the first thread is
                // named "UseCasePool-0" and the next "UseCasePool-1".
                int id = counter.getAndIncrement();
                thread.setName("UseCasePool-" + id);
                return thread;
        }
    }
}
