/*
 * Starts the video note recording service of a separate collect app in response to a collection
 * request. performCollect checks its inputs and that the target package is installed. It then
 * builds a bundle that marks the start as a triple-fling start and stamps it with the current
 * wall-clock time. The service component and bundle go to the callback, which launches the
 * service. onCollectCompleted receives 0 for every failure after the callback check, and 1 once
 * the start has been handed off.
 */
package com.hihonor.collectcenter.gesturecollect.collector;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import unnamed.CollectCenterUtils;
import unnamed.Logger;

public class VideoRecordCollector implements Collector {
    private static final String TAG = "VideoRecordCollector";

    private static final String VIDEO_RECORD_PACKAGE_NAME = "com.hihonor.collect";
    private static final String VIDEO_NOTE_MAIN_SERVICE_NAME = "com.hihonor.collect.service.VideoNoteMainService";

    private static final String VIDEO_NOTE_START_TYPE = "video_note_start_type";
    private static final String VIDEO_NOTE_START_TIME = "video_note_start_time";

    /**
     * Value stored under the start-type key for every start made by this collector.
     */
    private static final int TRIPLE_FLING_START_TYPE = 1;

    private Context mContext;

    public VideoRecordCollector(Context context) {
        mContext = context;
    }

    @Override
    public void performCollect(Bitmap screenShot, Bundle arguments, CollectCallback callback) {
        Logger.info(TAG, "VideoRecordCollector,performCollect");
        // Without a callback there is nowhere to report a result, so the request is dropped with
        // only a log line.
        if (callback == null) {
            Logger.error(TAG, "VideoRecordCollector,performCollect,callback is null");
            return;
        }
        if (mContext == null) {
            Logger.error(TAG, "VideoRecordCollector,performCollect,mContext is null");
            callback.onCollectCompleted(0);
            return;
        }
        if (!CollectCenterUtils.isAppAvailable(mContext, VIDEO_RECORD_PACKAGE_NAME)) {
            Logger.error(TAG, "VideoRecordCollector,performCollect,video collect apk not exit");
            callback.onCollectCompleted(0);
            return;
        }
        Bundle collectArguments = new Bundle();
        collectArguments.putInt(VIDEO_NOTE_START_TYPE, TRIPLE_FLING_START_TYPE);
        // Wall-clock milliseconds at the moment the request is handed off, not a time taken from
        // the gesture.
        collectArguments.putLong(VIDEO_NOTE_START_TIME, System.currentTimeMillis());
        ComponentName targetComponentName = new ComponentName(
                VIDEO_RECORD_PACKAGE_NAME, VIDEO_NOTE_MAIN_SERVICE_NAME);
        // Status 1 is reported right after the start request is passed on; this method does not
        // wait for the service to come up.
        callback.startServiceAndFinish(targetComponentName, collectArguments);
        callback.onCollectCompleted(1);
    }
}
