/*
 * Checked exception passed to TaskCallback.complete when a task fails; AsyncCall wraps the task's
 * thrown exception as its cause.
 */
package com.hihonor.lens.task.exception;

/**
 * 任务执行过程中出现异常
 *
 */
public class TaskExcuteException extends Exception {
    public TaskExcuteException() {
        super();
    }

    public TaskExcuteException(String message) {
        super(message);
    }

    public TaskExcuteException(String message, Throwable cause) {
        super(message, cause);
    }

    public TaskExcuteException(Throwable cause) {
        super(cause);
    }
}
