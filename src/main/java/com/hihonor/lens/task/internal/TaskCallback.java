package com.hihonor.lens.task.internal;

import com.hihonor.lens.task.exception.TaskExcuteException;

/*
 * 异步任务回调函数
 */
@FunctionalInterface
public interface TaskCallback {

    /**
     * 任务结束的回调
     *
     * @param task call
     * @param be   exception
     */
    void complete(Call task, TaskExcuteException be);
}
