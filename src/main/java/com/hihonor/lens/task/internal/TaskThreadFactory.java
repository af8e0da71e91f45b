/*
 * Builds named, non-shared-counter-free TaskThread instances for one pool, passing along the
 * priority when the runnable it is given is a PriorityRunnable and the background priority
 * otherwise.
 */
package com.hihonor.lens.task.internal;

import com.hihonor.lens.common.log.LensLog;
import com.hihonor.lens.common.log.LensTag;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程构造工具类
 */
public class TaskThreadFactory implements ThreadFactory {
    /**
     * 日志TAG
     */
    private static final String TAG = LensTag.getTag("HonorLens_MagicText_", "TaskThreadFactory");

    /**
     * 线程序列号
     */
    private AtomicInteger atomicInteger = new AtomicInteger(0);

    /**
     * 是否作为守护线程
     */
    private boolean isDaemon;

    /**
     * 线程类型
     */
    private int taskType;

    public TaskThreadFactory(boolean isDaemon, int taskType) {
        this.isDaemon = isDaemon;
        this.taskType = taskType;
    }

    @Override
    public Thread newThread(Runnable r) {
        // The counter is shared with the threads, which decrement it on exit, so it counts live
        // threads and numbers can repeat: after thread 1 exits, the next one is named with 1
        // again.
        int i = atomicInteger.incrementAndGet();
        Thread th;
        if (r instanceof PriorityRunnable) {
            PriorityRunnable pr = (PriorityRunnable) r;
            th = new TaskThread(r, atomicInteger, pr.getThreadPriority());
        } else {
            th = new TaskThread(r, atomicInteger);
        } // 构造线程
        th.setDaemon(isDaemon);
        String name = "LensTask[" + TaskType.getName(taskType) + "]-" + i;
        th.setName(name);
        LensLog.debug(TAG, "newThread " + th.getName() + ",id = " + th.getId());
        return th;
    }
}
