/*
 * Process-wide entry point that owns one LensTaskClient and forwards every call to it. Async work
 * goes through newCall(...).enqueue, which queues the task on the shared dispatcher. Sync work
 * borrows a throwaway call only to reach the dispatcher's blocking submit.
 */
package com.hihonor.lens.task;

import com.hihonor.lens.task.internal.LensTaskClient;
import com.hihonor.lens.task.internal.TaskCallback;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

/**
 * Task manager
 *
 */
public class LensTaskManager {
    /**
     * 单例对象
     */
    private static volatile LensTaskManager instance;

    /**
     * 锁
     */
    private static final Object SINGLE_LOCK = new Object();

    /**
     * 工具
     */
    private LensTaskClient mLensTaskClient;

    /**
     * 获取单例对象
     *
     * @return 单例对象
     */
    public static LensTaskManager getInstance() {
        // Double-checked locking: the volatile field lets the unlocked first check see a fully
        // built instance, and the second check inside the lock stops two racing threads from each
        // constructing one.
        if (instance == null) {
            synchronized (SINGLE_LOCK) {
                if (instance == null) {
                    instance = new LensTaskManager();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化任务客户端
     */
    private LensTaskManager() {
        mLensTaskClient = new LensTaskClient();
    }

    /**
     * 查看存活线程数
     *
     * @return 存活线程数
     */
    public int aliveThreadCount() {
        return mLensTaskClient.aliveThreadCount();
    }

    /**
     * 通过设置的标签id来取消耗时任务
     *
     * @param tag 标签id
     */
    public void cancel(String tag) {
        mLensTaskClient.cancel(tag);
    }

    /**
     * 取消所有耗时任务
     */
    public void cancelAll() {
        mLensTaskClient.cancelAll();
    }

    /**
     * 查看正在施行的线程数
     *
     * @return 正在施行的线程数
     */
    public int runningCallsCount() {
        return mLensTaskClient.runningCallsCount();
    }

    /**
     * 异步任务，将runnable任务交付给该类统一管理，按任务类型选择线程管理机制
     *
     * @param runnable 任务
     */
    public void asyncTask(LensTaskable runnable) {
        asyncTask(runnable, null);
    }

    /**
     * 异步任务，将runnable任务交付给该类统一管理，按任务类型选择线程管理机制
     *
     * @param runnable      任务
     * @param taskcallback 完成之后的回调接口
     */
    public void asyncTask(LensTaskable runnable, TaskCallback taskcallback) {
        // Each invocation builds a fresh call, so the same LensTaskable object may be submitted
        // again; enqueue marks that call executed and hands it to the dispatcher.
        mLensTaskClient.newCall(runnable).enqueue(taskcallback);
    }

    /**
     * 同步任务，将callable任务交付给该类统一管理，采用io的线程管理机制
     *
     * @param callable 任务
     * @param timeout 超时（毫秒）
     */
    public <T> T syncTask(Callable<T> callable, int timeout) throws InterruptedException,
        ExecutionException, TimeoutException {
        // The empty lambda call is never enqueued; it exists only to reach the dispatcher's
        // excuteSyncTask, which returns null when the dispatcher's type has no executor.
        return mLensTaskClient.newCall(() -> {
        }).syncTask(callable, timeout);
    }

    /**
     * 同步任务，将callable任务交付给该类统一管理，采用io的线程管理机制
     *
     * @param callable 任务
     */
    public <T> T syncTask(Callable<T> callable) throws InterruptedException,
        ExecutionException, TimeoutException {
        // Integer.MAX_VALUE milliseconds is about 24.8 days, so this effectively waits until the
        // callable finishes.
        return syncTask(callable, Integer.MAX_VALUE);
    }

    /**
     * 取消所有任务并立即关闭线程池
     */
    public void shutDownNow() {
        mLensTaskClient.shutDownNow();
    }
}
