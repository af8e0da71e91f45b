/*
 * Main-thread step for both timeout tasks. Kind 0 casts the task to RescheduleEndLoadingTask and
 * any other kind casts it to ScheduledEndLoadingTask; each then calls its static runToastForError.
 * The kind must match the task's class, or the cast throws.
 */
package com.hihonor.collectcenter.common.synceddatautils;

import java.util.TimerTask;

public final class TimerTaskRunnable implements Runnable {

    public final int kind;

    public final TimerTask task;

    public TimerTaskRunnable(TimerTask rescheduleEndLoadingTask, int kind) {
        this.kind = kind;
        this.task = rescheduleEndLoadingTask;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                RescheduleEndLoadingTask.runToastForError((RescheduleEndLoadingTask) task);
                break;
            default:
                ScheduledEndLoadingTask.runToastForError((ScheduledEndLoadingTask) task);
                break;
        }
    }
}
