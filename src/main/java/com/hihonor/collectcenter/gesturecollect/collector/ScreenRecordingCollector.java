/*
 * Starts the com.hihonor.screenrecorder ScreenRecordService through an explicit class name, with
 * the Start action and an isCollectCenter flag of true. It then reports 1 to the callback if
 * startService did not throw, or 0 if it did. The screenshot and bundle arguments are not read.
 */
package com.hihonor.collectcenter.gesturecollect.collector;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.hihonor.collectcenter.CollectCenterApplication;

import unnamed.AppLogger;

/**
 * Screen recording service
 *
 */
public class ScreenRecordingCollector implements Collector {
    private static final String TAG = "ScreenRecordingCollector";
    private static final String SCREEN_RECORDER = "com.hihonor.screenrecorder";
    private static final String SCREEN_RECORD_SERVICE = SCREEN_RECORDER
            + ".ScreenRecordService";
    private static final String SCREEN_RECORD_ACTION = SCREEN_RECORDER
            + ".Start";

    @Override
    public void performCollect(Bitmap screenShot, Bundle bundle, CollectCallback callback) {
        boolean isSucceed = false;
        Intent intent = new Intent();
        intent.putExtra("isCollectCenter", true);
        intent.setAction(SCREEN_RECORD_ACTION);
        // Sets both package and class, so the intent targets exactly one service component.
        intent.setClassName(SCREEN_RECORDER, SCREEN_RECORD_SERVICE);
        try {
            // The flag is set before the call and reset in each catch. Success therefore means
            // only that startService returned without an exception; its returned ComponentName is
            // not checked.
            isSucceed = true;
            CollectCenterApplication.baseInstance.startService(intent);
        } catch (SecurityException | IllegalStateException e) {
            AppLogger.info(TAG, "SecurityException. ");
            isSucceed = false;
        } catch (Exception e) {
            AppLogger.info(TAG, "Exception: " + e.getMessage());
            isSucceed = false;
        }
        if (callback != null) {
            callback.onCollectCompleted(isSucceed ? 1 : 0);
        }
    }
}
