package com.hihonor.intellianalytics.unifiedaccess.bean;

/**
 * Told of the progress of an upload or download call and of its result.
 */
public interface IStatusCallback {
    void onProgress(ProgressStatus status);

    void onFinished(String result);
}
