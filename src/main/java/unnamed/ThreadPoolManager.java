/*
 * A process-wide singleton that runs tasks on a lazily created cached thread pool and delivers
 * results on the main thread. handleConsumeWork runs a dispatch runnable on the pool when called
 * from the main thread and inline otherwise. runConsumeWork reads the task's value on the calling
 * thread and runs a second dispatch runnable on the main thread. It runs that runnable directly
 * when already on the main thread, or through a main-looper Handler that is created on first use.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程池管理类
 * 提供线程池线程执行操作，提供主线程回调操作
 */
public final class ThreadPoolManager {
    public static volatile ThreadPoolManager instance;

    public ExecutorService executor;

    public Handler mainHandler = null;

    public static ThreadPoolManager getInstance() {
        // Double-checked locking on the class object, with the volatile field making the fully
        // built instance visible to other threads.
        if (instance == null) {
            synchronized (ThreadPoolManager.class) {
                if (instance == null) {
                    instance = new ThreadPoolManager();
                }
            }
        }
        return instance;
    }

    /**
     * 线程池执行
     *
     * @param task runnable
     */
    public final void execute(Runnable task) {
        Logger4.debug("ThreadPoolExecutorUtil", "ThreadPoolExecutorUtil execute");
        Executor pool;
        // Creating and reading the executor under the lock makes concurrent first calls share one
        // pool, while the task itself is submitted outside the lock.
        synchronized (this) {
            if (executor == null) {
                executor = Executors.newCachedThreadPool();
            }
            pool = executor;
        }
        pool.execute(task);
    }

    /**
     * 线程池执行并提供返回执行
     *
     * @param task runnable
     */
    public <T> void handleConsumeWork(final ValueHolder5 task) {
        // 主线程调用时交给线程池执行，否则直接在当前线程执行
        DispatchRunnable4 dispatchRunnable = new DispatchRunnable4(15,this,task);
        // Comparing the current looper with the main looper identifies the UI thread; a thread
        // without a looper gets null and is treated as a background thread.
        final boolean isMain = (Looper.myLooper() == Looper.getMainLooper());
        if (isMain) {
            execute(dispatchRunnable);
        } else {
            dispatchRunnable.run();
        }
    }

    public static void runConsumeWork(ThreadPoolManager bf, final ValueHolder5 task) {
        bf.runConsumeWorkInternal(task);
    }

    private void runConsumeWorkInternal(ValueHolder5 task) {
        // 在主线程中回调结果
        final Object obj = task.getValue();
        DispatchRunnable4 dispatchRunnable = new DispatchRunnable4(14,task,obj);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatchRunnable.run();
        } else {
            // The Handler is created on the first call from a background thread and reused
            // afterwards.
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
            mainHandler.post(dispatchRunnable);
        }
    }
}
