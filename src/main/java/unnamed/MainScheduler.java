/*
 * One shared scheduler is bound to a Handler on the main Looper, and every static accessor returns
 * it. createWorker gives each caller a new MainWorker on that handler. scheduleDelayed wraps the
 * runnable from RxUtils.onSchedule in a MainTask, sends it as a message tagged with the worker,
 * and returns the task as its Disposable. Disposing the worker removes every pending message
 * tagged with it; disposing one task removes only that task.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

/**
 * The scheduler of the main thread: its workers post to the main Looper, so their tasks run in
 * order on the UI thread. Disposing a worker removes what it has not run yet.
 */
public final class MainScheduler extends Scheduler {
    private static final MainScheduler INSTANCE = new MainScheduler(new Handler(Looper.getMainLooper()));

    final Handler handler;

    MainScheduler(Handler handler) {
        this.handler = handler;
    }

    public static Scheduler mainThread() {
        return INSTANCE;
    }

    public static Scheduler get() {
        return INSTANCE;
    }

    public static Scheduler getScheduler() {
        return INSTANCE;
    }

    public static Scheduler getMainScheduler() {
        return INSTANCE;
    }

    @Override
    public AbstractScheduler createWorker() {
        return new MainWorker(handler);
    }

    static final class MainWorker extends AbstractScheduler {
        final Handler handler;
        volatile boolean disposed;

        MainWorker(Handler handler) {
            this.handler = handler;
        }

        @Override
        public Disposable scheduleDelayed(Runnable runnable, long delay, TimeUnit unit) {
            // A worker that is already disposed schedules nothing and returns the empty
            // disposable.
            if (disposed) {
                return EmptyDisposable.INSTANCE;
            }
            MainTask task = new MainTask(handler, RxUtils.onSchedule(runnable));
            // The worker is the token, so dispose removes all of its pending tasks at once.
            android.os.Message message = android.os.Message.obtain(handler, task);
            message.obj = this;
            // A negative delay is clamped to 0. For example, -5 ms becomes 0, so the message is
            // queued to run at once.
            handler.sendMessageDelayed(message, Math.max(0L, unit.toMillis(delay)));
            // dispose may run on another thread between the first check and the send, after its
            // removeCallbacksAndMessages has already run, so the task is removed here to keep it
            // from running.
            if (disposed) {
                handler.removeCallbacks(task);
                return EmptyDisposable.INSTANCE;
            }
            return task;
        }

        @Override
        public void dispose() {
            disposed = true;
            // This removes only the messages whose obj is this worker, which are the ones queued
            // by scheduleDelayed; a task that is already running is not stopped.
            handler.removeCallbacksAndMessages(this);
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }

    static final class MainTask implements Runnable, Disposable {
        final Handler handler;
        final Runnable run;
        volatile boolean disposed;

        MainTask(Handler handler, Runnable run) {
            this.handler = handler;
            this.run = run;
        }

        @Override
        public void run() {
            // A throwable from the task goes to RxUtils.onError, so it is not thrown into the main
            // Looper.
            try {
                run.run();
            } catch (Throwable error) {
                RxUtils.onError(error);
            }
        }

        @Override
        public void dispose() {
            // This only removes the task if it has not run yet; the flag is set after the removal.
            handler.removeCallbacks(this);
            disposed = true;
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }
}
