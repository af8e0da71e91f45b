package com.hihonor.intellianalytics.unifiedaccess.bean;

/**
 * Hands a caller's IStatusCallback the progress and result of a call, with the stage timings the
 * abstract callback adds.
 */
public class ProxyStatusCallback extends AbstractStatusCallback {
    private static final String TAG = "ProxyStatusCallback";

    private final IStatusCallback statusCallback;

    public ProxyStatusCallback(IStatusCallback statusCallback) {
        this.statusCallback = statusCallback;
    }

    @Override
    public void onProgressImpl(ProgressStatus status) {
        if (statusCallback != null) {
            statusCallback.onProgress(status);
        }
    }

    @Override
    public void onFinishedImpl(String result) {
        if (statusCallback != null) {
            statusCallback.onFinished(result);
        }
    }

    @Override
    public String getTag() {
        return TAG;
    }
}
