/*
 * Subtype of TaskExcuteException that AsyncCall hands to the callback when a call was canceled
 * before running or the executor rejected it.
 */
package com.hihonor.lens.task.exception;

/**
 * 任务被中断执行时的异常
 *
 */
public class InterruptedTaskExcuteException extends TaskExcuteException {
    public InterruptedTaskExcuteException() {
        super();
    }

    public InterruptedTaskExcuteException(String message) {
        super(message);
    }

    public InterruptedTaskExcuteException(String message, Throwable cause) {
        super(message, cause);
    }

    public InterruptedTaskExcuteException(Throwable cause) {
        super(cause);
    }
}
