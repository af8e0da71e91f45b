/*
 * Runs scheduled tasks on a calling thread in the priority queue's order, using wip to count
 * queued entries. Only the caller that raises wip from zero drains the queue; concurrent or
 * re-entrant callers just enqueue. Disposing stops draining and discards what is left.
 */
package unnamed;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class TrampolineScheduler extends AbstractScheduler {
    public volatile boolean disposed;
    public final PriorityBlockingQueue queue = new PriorityBlockingQueue();
    public final AtomicInteger wip = new AtomicInteger();
    public final AtomicInteger sequence = new AtomicInteger();

    @Override
    public final Disposable schedule(Runnable runnable) {
        // Immediate tasks use the current time as their ordering value.
        return enqueue(runnable, TimeUnit.MILLISECONDS.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS));
    }

    @Override
    public final Disposable scheduleDelayed(Runnable runnable, long j, TimeUnit timeUnit) {
        TimeUnit timeUnit2 = TimeUnit.MILLISECONDS;
        long convert = timeUnit2.convert(System.currentTimeMillis(), timeUnit2) + timeUnit.toMillis(j);
        // Delayed tasks are wrapped in a SleepingRunnable and queued under their due time. For a
        // 500 ms delay, that is the current time plus 500.
        return enqueue(new SleepingRunnable(runnable, this, convert), convert);
    }

    @Override
    public final boolean isDisposed() {
        return this.disposed;
    }

    @Override // unnamed.Disposable
    public final void dispose() {
        this.disposed = true;
    }

    public final Disposable enqueue(Runnable runnable, long j) {
        if (this.disposed) {
            return EmptySubscription.INSTANCE;
        }
        // The sequence number increases with every enqueue, which gives tasks queued under the
        // same time value distinct numbers.
        TimedRunnable timedRunnable = new TimedRunnable(runnable, j, this.sequence.incrementAndGet());
        this.queue.add(timedRunnable);
        if (this.wip.getAndIncrement() != 0) {
            // Another drain is already active, so this caller returns a disposable for the queued
            // task instead of running it.
            return new RunnableDisposable(new MultiRunnable(3, this, timedRunnable));
        }
        int i = 1;
        while (!this.disposed) {
            TimedRunnable polled = (TimedRunnable) this.queue.poll();
            if (polled == null) {
                // On an empty poll, wip drops by the number of entries counted so far. A nonzero
                // result means more tasks arrived meanwhile, and the loop continues.
                i = this.wip.addAndGet(-i);
                if (i == 0) {
                    return EmptySubscription.INSTANCE;
                }
            } else if (!polled.disposed) {
                polled.runnable.run();
            }
        }
        // Reached only after dispose; any tasks still queued are discarded.
        this.queue.clear();
        return EmptySubscription.INSTANCE;
    }
}
