/*
 * Starts the com.hihonor.HnMultiScreenShot share service from the application context, passing
 * this app's package name as sourcePackage. It reports 1 to the callback when the start call
 * returns, and 0 when it throws.
 */
package com.hihonor.collectcenter.gesturecollect.collector;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.hihonor.collectcenter.CollectCenterApplication;

import unnamed.AppLogger;

/**
 * 滚动截屏收集器实现类
 *
 */
public class ScrollScreenshotCollector implements Collector {

    private static final String TAG = "ScrollScreenshotCollector";

    //	长截屏应用服务包名
    private static final String MULTI_SCREENSHOT_PACKAGE = "com.hihonor.HnMultiScreenShot";

    //	长截屏应用服务Action
    private static final String MULTI_SCREENSHOT_ACTION = MULTI_SCREENSHOT_PACKAGE + ".share";

    @Override
    public void performCollect(Bitmap screenShot, Bundle bundle, CollectCallback callback) {
        // Uses the application context so the service start is not tied to any Activity's
        // lifetime.
        Context context = CollectCenterApplication.baseInstance.getApplicationContext();

        Intent multiScreenshotIntent = new Intent();
        multiScreenshotIntent.setAction(MULTI_SCREENSHOT_ACTION);
        // Restricting the intent to the package lets Android resolve the action-based service
        // intent.
        multiScreenshotIntent.setPackage(MULTI_SCREENSHOT_PACKAGE);
        multiScreenshotIntent.putExtra("sourcePackage", context.getPackageName());

        // Remains 0 for any thrown exception; only a normal return from startService sets it to 1.
        int result = 0;

        try {
            context.startService(multiScreenshotIntent);
            result = 1;
        } catch (SecurityException ex) {
            AppLogger.error(TAG, "scrollScreenshot catch SecurityException: ");
        } catch (Exception ex) {
            AppLogger.error(TAG, "Can't start load multi-screenshot service.");
        }

        if (callback != null) {
            callback.onCollectCompleted(result);
        }
    }
}
