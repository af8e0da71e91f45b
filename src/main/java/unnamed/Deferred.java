/*
 * Holds one asynchronous outcome behind a single lock: the first call to cancel or setResult
 * completes it, wakes waiters on the lock and runs the queued continuations. whenComplete queues a
 * listener adapter while the holder is pending, or submits the listener straight to the
 * continuation executor once it has completed. call runs a Callable on the given executor and
 * returns the task of a new CompletableTask. The static block takes the shared background and
 * continuation executors from TaskExecutors.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class Deferred {
    public static final ExecutorService BACKGROUND_EXECUTOR;

    public static final ContinuationExecutor CONTINUATION_EXECUTOR;

    public final Object lock = new Object();

    public ArrayList continuations;

    public boolean completed;

    public boolean cancelled;

    public Object result;

    public Exception error;

    static {
        ExecutorService executorService = TaskExecutors.INSTANCE.backgroundExecutor;
        BACKGROUND_EXECUTOR = executorService;
        ContinuationExecutor continuationExecutor = TaskExecutors.INSTANCE.continuationExecutor;
        CONTINUATION_EXECUTOR = continuationExecutor;
        MainThreadExecutor mainThreadExecutor = ThreadPoolConfig.INSTANCE.mainExecutor;
        new Deferred((Boolean) null);
        new Deferred(Boolean.TRUE);
        new Deferred(Boolean.FALSE);
        new Deferred(0);
    }

    public Deferred() {
        this.continuations = new ArrayList();
    }

    /**
     * Starts out already completed, with the given Boolean (possibly null) as its result.
     */
    public Deferred(Boolean obj) {
        this.continuations = new ArrayList();
        setResult(obj);
    }

    /**
     * The int value is not read; the instance starts out cancelled.
     */
    public Deferred(int i) {
        this.continuations = new ArrayList();
        cancel();
    }

    public static Deferred call(Callable callable, Executor executor) {
        CompletableTask t = new CompletableTask();
        try {
            // If the executor rejects the runnable, the failure is wrapped and stored as the
            // task's error instead of being thrown, so the caller still gets a task back.
            executor.execute(new TaskRunnable(t, callable, false, 2));
        } catch (Exception e) {
            t.setError(new ExecutorException(e));
        }
        return t.task;
    }

    public static void setUnobservedExceptionHandler(UnobservedExceptionHandler handler) {
    }

    public final void whenComplete(CompletionListener listener) {
        ContinuationExecutor executor = CONTINUATION_EXECUTOR;
        CompletableTask t = new CompletableTask();
        boolean alreadyCompleted;
        // Checking completion and queueing under one lock means a completion on another thread
        // cannot slip in between; otherwise runContinuations could already have run and the
        // listener would never fire.
        synchronized (this.lock) {
            alreadyCompleted = isCompleted();
            if (!alreadyCompleted) {
                this.continuations.add(new ContinuationAdapter(t, listener, executor, 0));
            }
        }
        // The listener is submitted outside the lock, so the executor call does not hold it.
        if (alreadyCompleted) {
            try {
                executor.execute(new CompletionRunnable(t, listener, this, false, 15));
            } catch (Exception e) {
                t.setError(new ExecutorException(e));
            }
        }
    }

    public final Exception getError() {
        synchronized (this.lock) {
            return this.error;
        }
    }

    public final Object getResult() {
        synchronized (this.lock) {
            return this.result;
        }
    }

    public final boolean isCancelled() {
        synchronized (this.lock) {
            return this.cancelled;
        }
    }

    public final boolean isCompleted() {
        synchronized (this.lock) {
            return this.completed;
        }
    }

    public final boolean isFaulted() {
        synchronized (this.lock) {
            return getError() != null;
        }
    }

    public final void runContinuations() {
        synchronized (this.lock) {
            // Runs on the completing thread while the lock is held; a checked exception from a
            // continuation is wrapped in a RuntimeException, and the remaining continuations do
            // not run.
            for (TaskContinuation continuation : (ArrayList<TaskContinuation>) this.continuations) {
                try {
                    continuation.then(this);
                } catch (RuntimeException exc) {
                    throw exc;
                } catch (Exception exc2) {
                    throw new RuntimeException(exc2);
                }
            }
            // After completion the list is not needed, because whenComplete checks completed
            // before it adds anything.
            this.continuations = null;
        }
    }

    public final boolean cancel() {
        synchronized (this.lock) {
            // Only the first completing call wins; later calls to cancel or setResult return false
            // and change nothing.
            if (!this.completed) {
                this.completed = true;
                this.cancelled = true;
                // Wakes any thread that is waiting on the lock for completion.
                this.lock.notifyAll();
                runContinuations();
                return true;
            }
        }
        return false;
    }

    public final boolean setResult(Object obj) {
        synchronized (this.lock) {
            if (!this.completed) {
                this.completed = true;
                this.result = obj;
                this.lock.notifyAll();
                runContinuations();
                return true;
            }
        }
        return false;
    }
}
