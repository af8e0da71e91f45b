/*
 * Hands every dispatched block to the TaskScheduler in the scheduler field as non-blocking work,
 * and shuts that scheduler down under this dispatcher's lock.
 */
package unnamed;

public abstract class SchedulerDispatcher extends BaseDispatcher {

    public TaskScheduler scheduler;

    @Override
    public final void dispatch(CoroutineContext context, Runnable block) {
        this.scheduler.dispatch(block, TaskContexts.nonBlocking, false);
    }

    public final synchronized void shutdown$kotlinx_coroutines_core(long workerTimeout) {
        scheduler.shutdown(workerTimeout);
    }
}
