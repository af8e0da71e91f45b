/*
 * Timeout armed by scheduleEndLoadingTask. After WAIT_OVER_TIME it removes the helper's attach
 * listeners on the timer thread, then posts a TimerTaskRunnable of kind 1, which calls
 * toastForError on the main thread.
 */
package com.hihonor.collectcenter.common.synceddatautils;

import java.util.TimerTask;

import unnamed.Logger;

class ScheduledEndLoadingTask extends TimerTask {

    final IHandleSyncedDataHelper helper;

    public ScheduledEndLoadingTask(IHandleSyncedDataHelper synceddatautils) {
        this.helper = synceddatautils;
    }

    static void runToastForError(ScheduledEndLoadingTask task) {
        task.toastForErrorOnTimeout();
    }

    /**
     * 超时后移除挂载监听，并在主线程提示失败
     */
    @Override
    public void run() {
        Logger.f(IHandleSyncedDataHelper.TAG, "open session timeout, execute end loading task");
        helper.removeAttachListener();
        helper.mMainHandler.post(new TimerTaskRunnable(this, 1));
    }

    private void toastForErrorOnTimeout() {
        helper.toastForError();
    }

}
