/*
 * Base for runnables carrying a thread priority and a tag. The final run() calls the subclass's
 * realRun and then logs the tag, the thread name read before the task ran and the thread id, even
 * when realRun throws.
 */
package com.hihonor.lens.task.internal;

import com.hihonor.lens.common.log.LensLog;
import com.hihonor.lens.common.log.LensTag;

/**
 * runnable的装饰类
 */
public abstract class PriorityRunnable implements Runnable {
    /**
     * 日志TAG
     */
    private static final String TAG = LensTag.getTag("HonorLens_MagicText_", "PriorityRunnable");

    /**
     * 线程优先级
     */
    protected int threadPriority;

    public PriorityRunnable(int priority) {
        threadPriority = priority;
    }

    public abstract String getTaskTag();

    public int getThreadPriority() {
        return threadPriority;
    }

    public abstract void realRun(); // 提供给子类的回调

    /**
     * runnable 的线程执行经过入口，以此为桥梁，对外加入了日志统计
     */
    @Override
    public final void run() {
        String oldName = Thread.currentThread().getName();
        try {
            realRun();
        } finally {
            LensLog.debug(TAG,
                "running[" + getTaskTag() + "] " + oldName + ",id = " + Thread.currentThread().getId());
        }
    }
}
