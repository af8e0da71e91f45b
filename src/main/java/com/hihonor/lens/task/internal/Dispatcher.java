/*
 * Schedules async calls under a shared cap and runs blocking sync submissions. Enqueued calls wait
 * in readyAsyncCalls. promoteAndExecute moves them to runningAsyncCalls while fewer than
 * maxRequests are running, drops canceled ones, and submits the rest outside the lock to the
 * executor for each task's type. When a call ends, finished removes it, promotes more waiting
 * calls and runs the idle callback if nothing is left running. Both executors are created lazily
 * and dropped by shutDownNow.
 */
package com.hihonor.lens.task.internal;

import android.text.TextUtils;

import com.hihonor.lens.common.log.LensLog;
import com.hihonor.lens.common.log.LensTag;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * 任务管理者，由Client直接持有，AsyncCall传递过来的任务由该管理者管理
 * 兼容IO类型任务和单线程类型任务，线程池类型有所差异--IO:缓存线程；SINGLE:单线程
 */
public final class Dispatcher {
    private static final String TAG = LensTag.getTag("HonorLens_MagicText_", "Dispatcher");
    /**
     * 同时运行的最大请求数量
     */
    private static final int MAX_REQUESTS = 64;

    /**
     * 线程闲置时间
     */
    private static final int KEEP_ALIVE_TIME = 60;

    /**
     * The cap counts running calls of all task types together. SINGLE calls still waiting inside
     * the one-thread executor already count, but sync tasks do not.
     */
    private int maxRequests = MAX_REQUESTS;

    /**
     * 当前线程池类型
     */
    private int mTaskType = TaskType.IO;

    /**
     * 等待执行的任务队列
     **/
    private final Deque<AsyncCall> readyAsyncCalls = new ArrayDeque<>();

    /**
     * 正在执行的任务队列（主要用到查询数量和遍历提供cancel方法（用于判断的defaultTag遇到需要cancel的任务）
     **/
    private final Deque<AsyncCall> runningAsyncCalls = new ArrayDeque<>();

    /**
     * IO类的线程池
     */
    private ExecutorService ioExecutor;

    /**
     * 只有一个线程的线程池
     */
    private ExecutorService singleExecutor;

    /**
     * 调度器闲置后需要做的任务
     */
    private Runnable idleCallback;

    /**
     * 释放正运行的任务
     */
    public void finished(AsyncCall call) {
        // Reached from AsyncCall after realRun or after a failed submit; the freed slot lets
        // waiting calls start.
        finished(runningAsyncCalls, call);
    }

    /**
     * 释放队列的操作。使用同步确保清除安全
     */
    private <T> void finished(Deque<T> calls, T call) {
        Runnable idleCallback;
        synchronized (this) {
            // A missing call only logs a warning, and not even that when the call is canceled.
            if (!calls.remove(call)) {
                if (call instanceof AsyncCall) {
                    AsyncCall ahsyn = (AsyncCall) call;
                    if (!ahsyn.isCanceled()) {
                        LensLog.warn(TAG, "Task remove fail:calls.size = " + calls.size() + " call = " + call);
                    }
                }
            }
            idleCallback = this.idleCallback;
            printStatusNums();
        }
        // Releasing a slot is what starts the next waiting calls; without this promotion, calls
        // beyond the cap would stay queued.
        boolean isRunning = promoteAndExecute();

        // isRunning is measured after promotion, so the idle callback fires only when nothing runs
        // even after refilling, e.g. the last of 64 calls finishing with an empty ready queue. It
        // runs outside the lock.
        if (!isRunning && idleCallback != null) {
            idleCallback.run();
        }
    }

    /**
     * 提供当前有效的线程池类型对象
     */
    private synchronized ExecutorService executorService(int taskType) {
        // All types share this one dispatcher, so the caller passes the type of the task being
        // submitted. Executors are created lazily.
        ExecutorService es;
        // SINGLE pool: core 0, at most one thread, unbounded queue. ThreadPoolExecutor still
        // starts a thread when none exists, so SINGLE tasks run one at a time in submission order,
        // and the thread exits after 60 idle seconds.
        if (taskType == TaskType.SINGLE) {
            if (singleExecutor == null) {
                singleExecutor = new ThreadPoolExecutor(0, 1, 60, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>(),
                    new TaskThreadFactory(false, TaskType.SINGLE));
            }
            es = singleExecutor;
        } else if (taskType == TaskType.IO) {
            if (ioExecutor == null) {
                // IO pool: SynchronousQueue holds nothing, so each submit either reuses an idle
                // thread or creates a new one with no upper bound. Idle threads end after
                // KEEP_ALIVE_TIME seconds.
                ioExecutor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, KEEP_ALIVE_TIME,
                    TimeUnit.SECONDS, new SynchronousQueue<Runnable>(), new TaskThreadFactory(false, TaskType.IO));
            }
            es = ioExecutor;
        } else {
            // Any other type, such as COMPUTATION, yields null; executeOn then submits nothing,
            // calls no callback and only releases the call's running slot.
            es = null;
            LensLog.warn(TAG, "not support executor!");
        }
        return es;
    }

    private void printStatusNums() {
        if (ioExecutor instanceof ThreadPoolExecutor) {
            long ca = ((ThreadPoolExecutor) ioExecutor).getCompletedTaskCount();
            int caA = ((ThreadPoolExecutor) ioExecutor).getActiveCount();
            LensLog.debug(TAG, "IOca:[" + ca + "," + caA + "]" + "ready:" + queuedCallsCount() + ",running:" +
                runningCallsCount());
        }
        if (singleExecutor instanceof ThreadPoolExecutor) {
            long ca = ((ThreadPoolExecutor) singleExecutor).getCompletedTaskCount();
            int caA = ((ThreadPoolExecutor) singleExecutor).getActiveCount();
            LensLog.debug(TAG, "SIca:[" + ca + "," + caA + "]" + "ready:" + queuedCallsCount() + ",running:" +
                runningCallsCount());
        }
    }

    private boolean promoteAndExecute() {
        List<AsyncCall> executableCalls = new ArrayList<>();
        boolean isRunning;
        synchronized (this) {
            for (Iterator<AsyncCall> i = readyAsyncCalls.iterator(); i.hasNext(); ) {
                AsyncCall call = i.next();

                // Stops at the first call that would exceed the cap, keeping FIFO order: with
                // maxRequests 64 and 64 running, nothing moves.
                if (runningAsyncCalls.size() >= maxRequests) {
                    break; // Max capacity.
                }

                i.remove();
                // Canceled calls are removed here and never submitted, so their callback is never
                // called.
                if (!call.isCanceled()) {
                    executableCalls.add(call);
                    runningAsyncCalls.add(call);
                } else {
                    LensLog.warn(TAG, "Canceled tasks are discarded directly.");
                }
            }
            isRunning = runningCallsCount() > 0;
        }

        // Submitting after the lock is released means a rejection's callback, run from executeOn,
        // does not execute while the dispatcher monitor is held.
        for (int i = 0, size = executableCalls.size(); i < size; i++) {
            AsyncCall asyncCall = executableCalls.get(i);
            // Submits outside the lock, on the executor of the call's own task type.
            asyncCall.executeOn(executorService(asyncCall.getTask().getTaskType()));
        }

        return isRunning;
    }

    /**
     * Sums getActiveCount of both pools, which counts threads currently executing a task, not idle
     * ones.
     */
    public synchronized int aliveThreadCount() {
        int aliveCount = 0;
        if (ioExecutor instanceof ThreadPoolExecutor) {
            aliveCount += ((ThreadPoolExecutor) ioExecutor).getActiveCount();
        }
        if (singleExecutor instanceof ThreadPoolExecutor) {
            aliveCount += ((ThreadPoolExecutor) singleExecutor).getActiveCount();
        }
        return aliveCount;
    }

    /**
     * A null or empty tag matches nothing, so default-tagged tasks can only be stopped by
     * cancelAll. Ready calls are only marked; started ones may be interrupted through their
     * future.
     */
    public synchronized void cancel(String defaultTag) {
        for (AsyncCall call : readyAsyncCalls) {
            if (!TextUtils.isEmpty(defaultTag) && defaultTag.equals(call.getTask().getTag())) {
                call.cancel();
            }
        }

        for (AsyncCall call : runningAsyncCalls) {
            if (!TextUtils.isEmpty(defaultTag) && defaultTag.equals(call.getTask().getTag())) {
                call.cancel();
            }
        }
    }

    public synchronized void cancelAll() {
        for (AsyncCall call : readyAsyncCalls) {
            call.cancel();
        }

        for (AsyncCall call : runningAsyncCalls) {
            call.cancel();
        }

    }

    /**
     * Call的enqueue方法掉到这里，并没有直接提交线程池中，而是放置到dispatcher的一个等待池，等待dispatcher的控制任务的管理策略通知取出提交
     * 实际提交
     *
     * @param call 任务
     */
    public void enqueue(AsyncCall call) {
        synchronized (this) {
            readyAsyncCalls.add(call);
        }
        promoteAndExecute();
    }

    /**
     * Runs on the executor for mTaskType, IO unless setTaskType changed it, rather than on any
     * task's own type, and bypasses the maxRequests cap. A timeout throws TimeoutException without
     * cancelling the submitted task.
     */
    public <T> T excuteSyncTask(Callable<T> task, int timeout)
        throws InterruptedException, ExecutionException, TimeoutException {
        ExecutorService es = executorService(mTaskType);
        if (es == null) {
            return null;
        }
        return es.submit(task).get(timeout, TimeUnit.MILLISECONDS);
    }

    public synchronized int getMaxRequests() {
        return maxRequests;
    }

    /**
     * Returns a read-only copy, so later enqueues don't appear in it.
     */
    public synchronized List<Call> queuedCalls() {
        List<Call> result = new ArrayList<>();
        for (AsyncCall asyncCall : readyAsyncCalls) {
            result.add(asyncCall);
        }
        return Collections.unmodifiableList(result);
    }

    public synchronized int queuedCallsCount() {
        return readyAsyncCalls.size();
    }

    public synchronized int runningCallsCount() {
        return runningAsyncCalls.size();
    }

    public synchronized void setIdleCallback(Runnable idleCallback) {
        this.idleCallback = idleCallback;
    }

    /**
     * Validates before locking; raising the cap promotes waiting calls at once, while lowering it
     * leaves already running calls alone.
     */
    public void setMaxRequests(int maxRequests) {
        if (maxRequests < 1) {
            throw new IllegalArgumentException("max < 1: " + maxRequests);
        }
        synchronized (this) {
            this.maxRequests = maxRequests;
        }
        promoteAndExecute();
    }

    public synchronized void setTaskType(int type) {
        mTaskType = type;
    }

    /**
     * 取消所有任务并立即关闭线程池
     */
    public synchronized void shutDownNow() {
        // Calls are marked canceled first; nulling the pools lets executorService build fresh ones
        // on the next submission.
        cancelAll();
        if (ioExecutor != null) {
            ioExecutor.shutdownNow();
            ioExecutor = null;
        }
        if (singleExecutor != null) {
            singleExecutor.shutdownNow();
            singleExecutor = null;
        }
    }
}
