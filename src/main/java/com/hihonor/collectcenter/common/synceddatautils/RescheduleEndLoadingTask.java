/*
 * Timeout armed by rescheduleEndLoadingTask. On the timer thread it unregisters the helper's
 * attach listeners, then posts a TimerTaskRunnable of kind 0, so that the failure toast and
 * endLoading run on the main thread.
 */
package com.hihonor.collectcenter.common.synceddatautils;

import java.util.TimerTask;

import unnamed.Logger;

class RescheduleEndLoadingTask extends TimerTask {

    final IHandleSyncedDataHelper helper;

    public RescheduleEndLoadingTask(IHandleSyncedDataHelper substance) {
        this.helper = substance;
    }

    static void runToastForError(RescheduleEndLoadingTask task) {
        task.toastForErrorOnTimeout();
    }

    /**
     * 超时后移除挂载监听，并在主线程提示失败
     */
    @Override
    public void run() {
        Logger.f(IHandleSyncedDataHelper.TAG, "open session timeout, execute end loading task");
        helper.removeAttachListener();
        helper.mMainHandler.post(new TimerTaskRunnable(this, 0));
    }


    private void toastForErrorOnTimeout() {
        helper.toastForError();
    }

}
