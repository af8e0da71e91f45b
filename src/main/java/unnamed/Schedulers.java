package unnamed;

/**
 * Named shortcuts to the shared schedulers: IO work, default (computation) work and the main
 * thread.
 */
public final class Schedulers {
    /** Blocking work: files, database, network. */
    public static final Scheduler IO = RxSchedulers.getIoScheduler();
    public static final Scheduler io = IO;
    /** CPU-bound work. */
    public static final Scheduler DEFAULT = RxSchedulers.getComputationScheduler();
    public static final Scheduler defaultExecutor = DEFAULT;
    public static final Scheduler defaultConfig = DEFAULT;
    public static final Scheduler config = DEFAULT;
    public static final Scheduler liteSchedulers = DEFAULT;
    public static final Scheduler instance = DEFAULT;
    /** The UI thread. */
    public static final Scheduler main = MainScheduler.mainThread();

    private Schedulers() {}
}
