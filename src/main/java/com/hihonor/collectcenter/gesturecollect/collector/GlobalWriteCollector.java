/*
 * Asks the com.hihonor.globalwrite package to enter annotation mode by starting a foreground
 * service with the EnterAnnotation action and a start_reason extra of three_finger. The Context
 * comes from the constructor and is held for every later call. performCollect reports 1 to the
 * callback when the service start call returns normally. It reports 0 when the context is null or
 * the start throws.
 */
package com.hihonor.collectcenter.gesturecollect.collector;

import android.app.ForegroundServiceStartNotAllowedException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import unnamed.AppLogger;

/**
 * 全局手写笔（三指下滑，进入批注）
 *
 */
public class GlobalWriteCollector implements Collector {
    private static final String TAG = "GlobalWriteCollector";

    private static final String GLOBAL_WRITE_ACTION =
        "com.hihonor.globalwrite.action.EnterAnnotation";

    private static final String GLOBAL_WRITE_PACKAGE_NAME = "com.hihonor.globalwrite";

    // 全局手写笔增加启动方式
    private static final String EXTRA_START_REASON = "start_reason";

    // 全局手写笔三指下滑的启动方式标识
    private static final String START_REASON = "three_finger";

    /**
     * Supplied once by the constructor and may be null, which performCollect checks on each call.
     */
    private Context mContext;

    public GlobalWriteCollector(Context context) {
        mContext = context;
    }

    @Override
    public void performCollect(Bitmap screenShot, Bundle bundle, CollectCallback callback) {
        AppLogger.info(TAG, "performCollect");
        // With no context, nothing is started; the callback gets 0 and the method returns early.
        if (mContext == null) {
            AppLogger.error(TAG, "performCollect,context is null");
            if (callback != null) {
                callback.onCollectCompleted(0);
            }
            return;
        }

        // Stays 0 unless startForegroundService returns without throwing.
        int collectResult = 0;
        Intent intent = new Intent();
        intent.setAction(GLOBAL_WRITE_ACTION);
        // The package name makes the action-based intent resolve only inside that package, which
        // Android requires for service intents.
        intent.setPackage(GLOBAL_WRITE_PACKAGE_NAME);
        intent.putExtra(EXTRA_START_REASON, START_REASON);

        try {
            mContext.startForegroundService(intent);
            collectResult = 1;
        } catch (SecurityException | ForegroundServiceStartNotAllowedException e) {
            AppLogger.error(TAG, "performCollect,SecurityException");
        } catch (Exception e) {
            AppLogger.error(TAG, "performCollect, Exception: "+ e);
        }

        if (callback != null) {
            callback.onCollectCompleted(collectResult);
        }
    }
}
