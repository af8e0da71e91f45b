/*
 * Thread factory whose mode chooses the naming scheme. Mode 0 numbers disk-IO threads from 0. Mode
 * 1 appends a counter that starts at 1 to the runnable's toString. Any other mode names non-daemon
 * animator threads through MessageFormats and installs an UncaughtExceptionLogger.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory3 implements ThreadFactory {

    public final int mode;

    public final AtomicInteger counter;

    public NamedThreadFactory3(int mode) {
        this.mode = mode;
        // Modes 0 and 1 both take the default case and start the counter at 0; only mode 2 starts
        // it at 1.
        switch (mode) {
            case 1:
            default:
                this.counter = new AtomicInteger();
                return;
            case 2:
                this.counter = new AtomicInteger(1);
                return;
        }
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        switch (mode) {
            case 0:
                Thread thread2 = new Thread(runnable);
                // getAndIncrement makes the first thread name end in 0.
                thread2.setName("arch_disk_io_" + this.counter.getAndIncrement());
                return thread2;
            case 1:
                // incrementAndGet makes the first suffix 1.
                String str = runnable.toString() + this.counter.incrementAndGet();
                return new Thread(runnable, str);
            default:
                StringBuilder builder = new StringBuilder("WebPAnimator-thread-");
                String appendNextId = MessageFormats.appendNextId(this.counter, builder);
                Thread thread = new Thread(runnable, appendNextId);
                thread.setDaemon(false);
                thread.setUncaughtExceptionHandler(new UncaughtExceptionLogger(1));
                return thread;
        }
    }
}
