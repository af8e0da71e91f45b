/*
 * Queues tasks and hands them to a delegate Executor one at a time. Each command is wrapped with a
 * reference to this executor before it is queued.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Runs tasks in serial (one and only one).
 */

public class SerialExecutor implements Executor {
    public final ArrayDeque tasks;
    public final Executor delegate;
    public Runnable current;
    public final Object lock;

    public SerialExecutor(Executor executor) {
        this.delegate = executor;
        this.tasks = new ArrayDeque();
        this.lock = new Object();
    }

    /**
     * When the queue is empty this sets current to null, which lets the next execute call start
     * its task at once.
     */
    public final void scheduleNext() {
        Runnable runnable = (Runnable) this.tasks.poll();
        this.current = runnable;
        if (runnable != null) {
            delegate.execute(runnable);
        }
    }

    @Override
    public final void execute(Runnable command) {
        synchronized (this.lock) {
            this.tasks.add(new TaskRunnable3(this, command, false, 26));
            // A task is started only when none is current; otherwise it waits in the queue until
            // scheduleNext runs again.
            if (this.current == null) {
                scheduleNext();
            }
        }
    }
}
