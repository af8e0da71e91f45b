/*
 * Every ExecutorService call passes straight to the wrapped executor with the same arguments, and
 * its result or exception comes back unchanged. The wrapper keeps no queue or bookkeeping of its
 * own, so task futures, shutdown state and termination all belong to the delegate. Shutting down
 * through this wrapper therefore also shuts down the delegate for anything else that holds it.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A delegating implementation of ExecutorService that forwards all method calls
 * to another ExecutorService.
 */
public final class DelegatingExecutorService implements ExecutorService {

    /**
     * Evaluates once at class load to 10 × 1000 = 10000 ms; none of the forwarding methods below
     * use it, and their timeouts come only from the caller.
     */
    public static final long DEFAULT_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(10L);

    /**
     * Receives every call; it is not copied, so work submitted elsewhere to the same executor
     * shares its threads and lifecycle.
     */
    public final ExecutorService delegate;

    /**
     * Static, so one counter is shared by all instances; volatile makes writes from one thread
     * visible to reads on others.
     */
    public static volatile int activeCount;

    public DelegatingExecutorService(ExecutorService delegate) {
        this.delegate = delegate;
    }

    @Override
    public void execute(Runnable command) {
        delegate.execute(command);
    }

    @Override
    public void shutdown() {
        delegate.shutdown();
    }

    @Override
    public List shutdownNow() {
        return delegate.shutdownNow();
    }

    @Override
    public boolean isShutdown() {
        return delegate.isShutdown();
    }

    @Override
    public boolean isTerminated() {
        return delegate.isTerminated();
    }

    @Override
    public boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
        return delegate.awaitTermination(timeout, unit);
    }

    @Override
    public List invokeAll(Collection tasks) throws InterruptedException {
        return delegate.invokeAll(tasks);
    }

    @Override
    public List invokeAll(
            Collection tasks, long timeout, TimeUnit unit) throws InterruptedException {
        return delegate.invokeAll(tasks, timeout, unit);
    }

    @Override
    public Object invokeAny(Collection tasks) throws InterruptedException, ExecutionException {
        return delegate.invokeAny(tasks);
    }

    @Override
    public Object invokeAny(
            Collection tasks, long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        return delegate.invokeAny(tasks, timeout, unit);
    }

    @Override
    public Future submit(Callable task) {
        return delegate.submit(task);
    }

    @Override
    public Future submit(Runnable task, Object result) {
        return delegate.submit(task, result);
    }

    @Override
    public Future submit(Runnable task) {
        return delegate.submit(task);
    }

    /**
     * Reports the delegate's description, so logs show the wrapped executor rather than this
     * wrapper.
     */
    @Override
    public String toString() {
        return delegate.toString();
    }
}
