/*
 * Builds three shared schedulers (computation, single and io) once, in the static initializer,
 * each from its own PriorityThreadFactory. Before any of them is built, an init hook held in
 * RxUtils may replace the default scheduler; if there is no hook, RxUtils.createScheduler is used.
 * The getters then pass the stored scheduler through a second, per-call hook, so replacing that
 * hook changes what later callers get without rebuilding the scheduler.
 */
package unnamed;

import java.util.Objects;

public abstract class RxSchedulers {

    /**
     * Set once in the static block and returned by getComputationScheduler, possibly wrapped by
     * the hook.
     */
    public static final Scheduler computationScheduler;

    public static final Scheduler singleScheduler;

    public static final Scheduler ioScheduler;

    static {
        PriorityThreadFactory computationTask = new PriorityThreadFactory(3);
        ArgsFunction computationInit = RxUtils.initComputationHandler;
        Scheduler computation;
        // With no init hook the default scheduler is built straight from the factory; otherwise
        // the hook's result is used.
        if (computationInit == null) {
            computation = RxUtils.createScheduler(computationTask);
        } else {
            Object result = RxUtils.apply(computationInit, computationTask);
            // A hook that returns null fails class initialization with this message, so
            // RxSchedulers becomes unusable.
            Objects.requireNonNull(result, "Scheduler Supplier result can't be null");
            computation = (Scheduler) result;
        }
        computationScheduler = computation;
        PriorityThreadFactory singleTask = new PriorityThreadFactory(0);
        ArgsFunction singleInit = RxUtils.initSingleHandler;
        Scheduler single;
        if (singleInit == null) {
            single = RxUtils.createScheduler(singleTask);
        } else {
            Object result = RxUtils.apply(singleInit, singleTask);
            Objects.requireNonNull(result, "Scheduler Supplier result can't be null");
            single = (Scheduler) result;
        }
        singleScheduler = single;
        PriorityThreadFactory ioTask = new PriorityThreadFactory(1);
        ArgsFunction ioInit = RxUtils.initIoHandler;
        Scheduler io;
        if (ioInit == null) {
            io = RxUtils.createScheduler(ioTask);
        } else {
            Object result = RxUtils.apply(ioInit, ioTask);
            Objects.requireNonNull(result, "Scheduler Supplier result can't be null");
            io = (Scheduler) result;
        }
        ioScheduler = io;
        PriorityThreadFactory newThreadTask = new PriorityThreadFactory(2);
        ArgsFunction newThreadInit = RxUtils.initNewThreadHandler;
        if (newThreadInit == null) {
            RxUtils.createScheduler(newThreadTask);
        } else {
            Object result = RxUtils.apply(newThreadInit, newThreadTask);
            Objects.requireNonNull(result, "Scheduler Supplier result can't be null");
            Scheduler newThread = (Scheduler) result;
        }
    }

    /**
     * Reads RxUtils.singleHandler on every call, so a hook set after class loading still applies;
     * with no hook the stored scheduler is returned unchanged.
     */
    public static Scheduler getSingleScheduler() {
        Scheduler scheduler = singleScheduler;
        ArgsFunction<? super Scheduler, ? extends Scheduler> f = RxUtils.singleHandler;
        return f != null ? (Scheduler) RxUtils.apply(f, scheduler) : scheduler;
    }

    public static Scheduler getIoScheduler() {
        Scheduler scheduler = ioScheduler;
        ArgsFunction<? super Scheduler, ? extends Scheduler> f = RxUtils.ioHandler;
        return f != null ? (Scheduler) RxUtils.apply(f, scheduler) : scheduler;
    }

    public static Scheduler getComputationScheduler() {
        Scheduler scheduler = computationScheduler;
        ArgsFunction<? super Scheduler, ? extends Scheduler> f = RxUtils.computationHandler;
        return f != null ? (Scheduler) RxUtils.apply(f, scheduler) : scheduler;
    }
}
