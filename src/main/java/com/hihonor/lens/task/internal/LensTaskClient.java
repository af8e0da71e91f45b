/*
 * Creates calls and owns the single Dispatcher shared by all of them. The dispatcher is built
 * lazily on the first dispatcher() request; until then the count queries return 0 and the cancel
 * methods do nothing. newCall only wraps a task, which is scheduled once the call's enqueue is
 * invoked.
 */
package com.hihonor.lens.task.internal;

import com.hihonor.lens.common.log.LensTag;
import com.hihonor.lens.task.LensTaskable;

/**
 * 任务客户端，负责创建任务并持有任务分发器
 *
 */
public class LensTaskClient implements Cloneable, Call.Factory {
    /**
     * 日志tag
     */
    private static final String TAG = LensTag.getTag("HonorLens_MagicText_", "TaskClient");

    /**
     * 任务管理者
     */
    private Dispatcher dispatcher;

    /**
     * 返回线程池中活跃的线程数
     *
     * @return int 活跃线程数
     */
    public int aliveThreadCount() {
        synchronized (this) {
            if (this.dispatcher != null) {
                return this.dispatcher.aliveThreadCount();
            }
            return 0;
        }
    }

    /**
     * 通过设置的标签id来取消耗时任务
     *
     * @param tag 标签id
     */
    public synchronized void cancel(String tag) {
        if (dispatcher != null) {
            dispatcher.cancel(tag);
        }
    }

    public synchronized void cancelAll() {
        if (dispatcher != null) {
            this.dispatcher.cancelAll();
        }
    }

    /**
     * 分发器外露接口
     *
     * @return 返回分发器
     */
    public synchronized Dispatcher dispatcher(int mTaskType) {
        // The task type argument is ignored: every type gets the same dispatcher, which picks the
        // executor per call.
        if (dispatcher == null) {
            dispatcher = new Dispatcher();
        }
        // The lookup leaves the dispatcher's task type alone: each call is submitted on the
        // executor of its own task's type.
        return dispatcher;
    }

    @Override
    public synchronized Call newCall(LensTaskable runnable) {
        // The call is not queued here; its enqueue may be invoked once, and a second attempt
        // throws IllegalStateException.
        return AsyncCall.newRealCall(this, runnable);
    }

    /**
     * 返回正在运行的任务数
     */
    public int runningCallsCount() {
        synchronized (this) {
            if (this.dispatcher != null) {
                return this.dispatcher.runningCallsCount();
            }
            return 0;
        }
    }

    public synchronized void shutDownNow() {
        if (dispatcher != null) {
            dispatcher.shutDownNow();
        }
    }
}
