/*
 * Handles a collect request by opening the NotSupportPromptActivity screen from the application
 * instance and then reporting completion code 1 to the callback. The code is 1 whether or not the
 * activity could be started.
 */
package com.hihonor.collectcenter.gesturecollect.collector;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.gesturecollect.view.NotSupportPromptActivity;

import unnamed.AppLogger;

/**
 * 空的手势收集器实现类
 *
 */
public class EmptyCollector implements Collector {

    private static final String TOAST_CONTENT = "toastContent";

    @Override
    public void performCollect(Bitmap screenShot, Bundle bundle, CollectCallback callback) {
        Context context = CollectCenterApplication.baseInstance;
        ComponentName componentName = new ComponentName(context,
            NotSupportPromptActivity.class);
        Intent intent = new Intent();
        intent.setComponent(componentName);
        // The application instance is not an Activity, and Android rejects startActivity from a
        // non-Activity context unless FLAG_ACTIVITY_NEW_TASK is set.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            AppLogger.error("EmptyCollector", "performCollect,activity not found");
        }
        // A missing activity is only logged, so the callback still receives 1.
        if (callback != null) {
            callback.onCollectCompleted(1);
        }
    }
}
