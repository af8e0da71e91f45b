/*
 * Unit of work submitted through LensTaskManager; only run() must be supplied. The default empty
 * tag is never matched by tag cancellation, the default IO type selects the cached pool, and the
 * priority is stored on the call wrapper.
 */
package com.hihonor.lens.task;

import android.os.Process;

import com.hihonor.lens.task.internal.TaskType;

/**
 * 任务实体类
 */
@FunctionalInterface
public interface LensTaskable {
    /**
     * 任务标签，用于在线程管理里，区分不同的任务
     *
     * @return 标签内容
     */
    default String getTag() {
        return "";
    }

    /**
     * 任务类型，该值决定任务交由何种线程管理工具管理，具体工具类型定义在TaskType
     *
     * @return 工具标签
     */
    default int getTaskType() {
        return TaskType.IO;
    }

    /**
     * 返回任务的优先级，该值决定任务在线程池里的资源分配的优先级
     *
     * @return 优先级数字
     */
    default int getThreadPriority() {
        return Process.THREAD_PRIORITY_BACKGROUND;
    }

    /**
     * 任务执行体
     */
    void run();
}
