package com.hihonor.lens.task.internal;

import com.hihonor.lens.task.LensTaskable;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

/**
 * 异步任务工程类
 *
 */
public interface Call extends Cloneable {

    /*
     * 此方法用于客户端注册一个与该任务绑定的回调，任务结束之后通过Listener向客户端传递参数
     */
    void addListener(TaskCallback callback);

    /*
     * 此方法在任务正在执行后调用方法体cancel线程池对象，正常情况不使用此
     * 接口，供对线程池异常的情况，做手动截断任务的，建议不用此接口
     */
    boolean cancel();

    /**
     * Returns a new, unexecuted call for the same task, so it can be enqueued again.
     */
    Call clone();

    /*
     * 任务添加到队列中，没被任务线程取走
     */
    void enqueue(TaskCallback callback);

    /*
     *    获取当前任务的任务
     */
    LensTaskable getTask();

    /*
     * 当前任务是否被取消了
     */
    boolean isCanceled();

    /*
     * 获取当前任务是否已经被执行了
     * @return ture 被执行 反之未被执行
     */
    boolean isExecuted();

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
    <T> T syncTask(Callable<T> callable, int timeout)
        throws InterruptedException, ExecutionException, TimeoutException;

    /**
     * LensTaskClient implements this interface. Each newCall returns a new call that has not been
     * enqueued.
     */
    interface Factory {
        Call newCall(LensTaskable request);
    }
}
