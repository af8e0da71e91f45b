package unnamed;

/**
 * The app's own scheduler for database work of the reactive streams (AudioConvertHandler stores
 * converted text and loads items on it): a pool of normal-priority threads of its own, apart from
 * the shared computation and io schedulers.
 */
public final class AppSchedulers {
    public static final Scheduler worker = RxUtils.createScheduler(
            new PriorityThreadFactory(Thread.NORM_PRIORITY, "CollectWorkerScheduler", false));

    private AppSchedulers() {
    }
}
