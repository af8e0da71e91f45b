package com.hihonor.lens.task.internal;

import com.hihonor.lens.common.log.LensLog;
import com.hihonor.lens.common.log.LensTag;
import com.hihonor.lens.task.LensTaskable;
import com.hihonor.lens.task.exception.InterruptedTaskExcuteException;
import com.hihonor.lens.task.exception.TaskExcuteException;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 异步封装类，每一个异步任务有一个此类，在任务中和任务的回调方法体里辅助任务正常启动
 */
final class AsyncCall extends PriorityRunnable implements Call {
    private static final String TAG = LensTag.getTag("HonorLens_MagicText_", "RealCall");

    /**
     * 是否已经被执行了
     */
    private boolean isExecuted;

    /**
     * Executed锁，和isExecuted 匹配
     */
    private static final Object EXECUTED_LOCK = new Object();

    private final LensTaskClient client;
    private final LensTaskable task; // 客户端传过来的任务

    /**
     * 持有的提交到线程池任务的future，可用于取消任务
     */
    private Future future;

    /**
     * 是否被取消了
     */
    private AtomicBoolean canceled = new AtomicBoolean(false);

    /**
     * 任务是否已开始执行
     */
    private final AtomicBoolean started = new AtomicBoolean(false);

    /**
     * 任务完成之后的回调
     */
    private TaskCallback mCallback;

    /**
     * 此方法用于客户端注册一个与该任务绑定的回调，任务结束之后通过Listener向客户端传递参数
     *
     * @param callback listener
     */
    @Override
    public void addListener(TaskCallback callback) {
        this.mCallback = callback;
    }

    /**
     * 此方法在任务正在执行后调用方法体cancel线程池对象，正常情况不使用此
     * 接口，供对线程池异常的情况，做手动截断任务的，建议不用此接口
     *
     * @return true-任务被成功终断；false-任务没有被终断
     */
    @Override
    public boolean cancel() {
        // A call that has not started yet is only marked canceled: promoteAndExecute drops it
        // from the ready queue, and a submitted one stays queued so that realRun reports it
        // canceled and releases its slot. If future.cancel fails, for example because the task
        // is already done, the call stays uncanceled.
        boolean result = true;
        canceled.set(true);
        if (future != null && started.get()) {
            result = future.cancel(true);
            LensLog.debug(TAG, "cancel Task：：" + (result ? "success" : "fail"));
        }
        canceled.set(result);
        return result;
    }

    /**
     * 方法体的构造方法，仅仅用于Call的Factory调用
     *
     * @param client 守护client
     * @param task   任务实体
     */
    private AsyncCall(LensTaskClient client, LensTaskable task) {
        // The priority is read once here; a task that later reports another priority does not
        // change it.
        super(task.getThreadPriority());
        this.client = client;
        this.task = task;
    }

    /**
     * 构造方法的外露接口
     *
     * @param client 守护client
     * @param task   任务实体
     * @return call
     */
    public static AsyncCall newRealCall(LensTaskClient client, LensTaskable task) {
        return new AsyncCall(client, task);
    }

    /**
     * 任务添加到队列中，没被任务线程取走
     *
     * @param listener 任务完成后的回调接口
     */
    @Override
    public void enqueue(TaskCallback listener) {
        // The lock is static, so enqueue calls on all instances serialize on it. A call can be
        // enqueued only once; use clone() to run the same task again.
        synchronized (EXECUTED_LOCK) {
            if (isExecuted) {
                throw new IllegalStateException("Already Executed");
            } else {
                isExecuted = true;
            }
        }
        // The listener must be set before dispatching, because the task may be promoted, run and
        // finish inside the dispatcher's enqueue.
        addListener(listener);
        // The dispatcher submits this call on the executor of its task's type.
        client.dispatcher(task.getTaskType()).enqueue(this);
    }

    /**
     * 此方法是線程池的启动任務的入口，不建议直接使用！！
     *
     * @param es 线程池管理对象
     */
    public void executeOn(ExecutorService es) {
        // es is null for an unsupported task type. Nothing is submitted, no callback fires, and
        // the finally block below only releases the slot.
        boolean success = false;
        try {
            if (es != null) {
                /**
                 * [任务在此处被提交到线程池中] Submit for execution.
                 */
                future = es.submit(this);
                success = true;
            }
        } catch (RejectedExecutionException e) {
            InterruptedTaskExcuteException ioException =
                new InterruptedTaskExcuteException("executor rejected");
            ioException.initCause(e);
            if (null != mCallback) {
                mCallback.complete(this, ioException);
            }
        } finally {
            /**
             *             If we failed to enqueue the task, make sure we release any resources that
             *             it was holding. Otherwise it will never be cleaned up!
             */
            if (!success) {
                // Removes the call from the running queue. Otherwise it would hold one of the
                // maxRequests slots forever and block promotion of waiting calls.
                client.dispatcher(task.getTaskType()).finished(this);
            }
        }

    }

    /**
     * 克隆出另一个Call
     *
     * @return 一个完整新的Call，与原call无关
     */
    @Override
    public AsyncCall clone() {
        // The copy is unexecuted, not canceled, and has no listener. It shares the client and the
        // task.
        return AsyncCall.newRealCall(client, task);
    }

    @Override
    public LensTaskable getTask() {
        return task;
    }

    @Override
    public String getTaskTag() {
        return task == null ? "" : task.getTag();
    }

    /**
     * @return true：任务被取消了，false：任务没被取消
     */
    @Override
    public boolean isCanceled() {
        return canceled.get();
    }

    /**
     * 获取当前任务是否已经被执行了
     *
     * @return ture 被执行 反之未被执行
     */
    @Override
    public boolean isExecuted() {
        synchronized (EXECUTED_LOCK) {
            return isExecuted;
        }
    }

    /**
     * 真实执行的内容，执行于线程池的线程内
     */
    @Override
    public void realRun() {
        /**
         *      * the business logic of the task.
         */
        started.set(true);
        TaskExcuteException be = null;
        try {
            if (canceled.get()) {
                be = new InterruptedTaskExcuteException("canceled");
            } else {
                task.run();
            }
        } catch (Exception e) { // TaskException的父异常为exception，所以异常被catch至此
            be = new TaskExcuteException(e);
            LensLog.error(TAG, "task.run::has exception:" + be.getMessage());
        } catch (Throwable t) {
            cancel();
            be = new TaskExcuteException("canceled due to " + t);
            be.addSuppressed(t);
            LensLog.error(TAG, "task.run::has exception:" + be.getMessage());
        } finally {
            /**
             *      * Notify the client dispatcher and the task listener that the task has
             *      * since finished.
             *      */
            if (mCallback != null) {
                // The callback runs before finished(), so the call still counts as running while
                // the callback executes.
                mCallback.complete(this, be);
            }
            client.dispatcher(task.getTaskType()).finished(this);
        }
    }

    /**
     * 同步阻塞式方法
     *
     * @param callable 任务
     * @param timeout  超时限制（毫秒）
     * @param <T>      范型
     * @return 要返回的对象
     * @throws InterruptedException interruptedException
     * @throws ExecutionException   executionException
     * @throws TimeoutException     timeoutException
     */
    @Override
    public <T> T syncTask(Callable<T> callable, int timeout)
        throws InterruptedException, ExecutionException, TimeoutException {
        // Always uses the IO dispatcher and ignores this call's task and type.
        return client.dispatcher(TaskType.IO).excuteSyncTask(callable, timeout);
    }
}
