/*
 * Tracks a task through its upload, algorithm and download stages and passes each event on to a
 * subclass. onProgress stores the status, timestamps its stage and then calls onProgressImpl.
 * onFinished turns the timestamps into per-stage durations, logs them and appends them to the
 * result given to onFinishedImpl. Once the cancel flag is set, both entry points drop events
 * without touching any state.
 */
package com.hihonor.intellianalytics.unifiedaccess.bean;

import com.hihonor.intellianalytics.utils.log.RunLog;

public abstract class AbstractStatusCallback implements IStatusCallback {
    /**
     * Once true, onProgress and onFinished return at once, so neither timing nor the subclass
     * hooks run again.
     */
    public boolean isCanceled = false;

    public ProgressStatus status;

    /**
     * -1 means the stage was never reported. Each start field is set only on the first event of
     * its stage, and each end field is overwritten on every event of that stage. A duration
     * therefore spans the first to the last report of the stage.
     */
    public long uploadStartTime = -1;

    public long uploadEndTime = -1;

    public long algoStartTime = -1;

    public long algoEndTime = -1;

    public long downStartTime = -1;

    public long downEndTime = -1;

    /**
     * Filled by showLatency and -1 when either boundary is missing. For example, upload events at
     * 1000 and 1450 ms give 450.
     */
    public long uploadTime;

    public long algoTime;

    public long downloadTime;

    /**
     * Empty until showLatency first runs.
     */
    public String latency = "";

    @Override
    public void onProgress(ProgressStatus status) {
        if (!isCanceled) {
            this.status = status;
            // Timing runs before onProgressImpl, so the subclass already sees timestamps that
            // include this event.
            updateTime(status);
            onProgressImpl(status);
        }
    }

    private void updateTime(ProgressStatus status) {
        if (uploadStartTime == -1 && status.stage == ProgressStatus.Stage.UPLOADING) {
            uploadStartTime = System.currentTimeMillis();
        }

        if (status.stage == ProgressStatus.Stage.UPLOADING) {
            uploadEndTime = System.currentTimeMillis();
        }

        if (algoStartTime == -1 && status.stage == ProgressStatus.Stage.ALGO_PROCESSING) {
            algoStartTime = System.currentTimeMillis();
        }

        if (status.stage == ProgressStatus.Stage.ALGO_PROCESSING) {
            algoEndTime = System.currentTimeMillis();
        }

        if (downStartTime == -1 && status.stage == ProgressStatus.Stage.DOWNLOADING) {
            downStartTime = System.currentTimeMillis();
        }

        if (status.stage == ProgressStatus.Stage.DOWNLOADING) {
            downEndTime = System.currentTimeMillis();
        }

        // An ERROR stage computes and logs the durations gathered so far.
        if (status.stage == ProgressStatus.Stage.ERROR) {
            showLatency();
        }
    }

    @Override
    public void onFinished(String result) {
        if (!isCanceled) {
            showLatency();
            // The durations line follows the result on its own line. For example, "ok" becomes
            // "ok\nuploadTime = 450, algoTime = -1, downloadTime = -1\n".
            onFinishedImpl(result + "\n" + latency + "\n");
        }
    }

    private void showLatency() {
        this.uploadTime =
                uploadStartTime == -1 || uploadEndTime == -1 ? -1 : uploadEndTime - uploadStartTime;
        this.algoTime =
                algoStartTime == -1 || algoEndTime == -1 ? -1 : algoEndTime - algoStartTime;
        this.downloadTime =
                downStartTime == -1 ? -1 : downEndTime == -1 ? -1 : downEndTime - downStartTime;
        latency = "uploadTime = " + uploadTime +
                ", algoTime = " + algoTime +
                ", downloadTime = " + downloadTime;
        RunLog.i(getTag(), latency);
    }

    /**
     * Gets tag.
     *
     * @return the tag
     */
    public abstract String getTag();

    public abstract void onProgressImpl(ProgressStatus status);

    public abstract void onFinishedImpl(String result);

    /**
     * The Boolean is unboxed, so passing null throws NullPointerException.
     */
    public void setCanceled(Boolean canceled) {
        isCanceled = canceled;
    }

}
