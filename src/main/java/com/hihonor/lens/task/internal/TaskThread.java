/*
 * Pool thread that applies its stored priority to itself when it starts and then runs its target.
 * On exit it decrements the counter shared with the factory that made it, whether the target ends
 * normally or throws.
 */
package com.hihonor.lens.task.internal;

import android.os.Process;

import com.hihonor.lens.common.log.LensLog;
import com.hihonor.lens.common.log.LensTag;

import java.util.concurrent.atomic.AtomicInteger;

/*
 * 线程池的线程对象，提供给TaskThreadFactory使用，运行时设置线程优先级并在结束时递减线程计数
 */
public class TaskThread extends Thread {
    private static final String TAG = LensTag.getTag("HonorLens_MagicText_", "TaskThread");
    private int threadPriority;

    public TaskThread(Runnable target, AtomicInteger counter) {
        this(target, counter, Process.THREAD_PRIORITY_BACKGROUND);
    }

    public TaskThread(Runnable target, AtomicInteger counter, int priority) {
        this.target = target;
        this.counter = counter;
        threadPriority = priority;
    }

    private AtomicInteger counter;
    private Runnable target;

    @Override
    public void run() {
        try {
            Process.setThreadPriority(threadPriority);
            target.run();
        } finally {
            // getAndDecrement logs the count before this thread leaves: with three live threads
            // this one logs 3 and leaves 2.
            final int i = counter.getAndDecrement();
            LensLog.info(TAG,
                "Finally No " + i + " Thread:" + this.getName() + ",id:" + this.getId());
        }
    }

}
