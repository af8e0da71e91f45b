/*
 * Takes clipboard data and its source from the binding intent and hands copies to the main thread
 * for handling. onBind checks both extras, reports the outcome and returns a plain Binder on every
 * path, so clients get no callable interface.
 */
package com.hihonor.collectcenter.clipboard;

import android.app.Service;
import android.content.ClipData;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import com.hihonor.collectcenter.CollectCenterApplication;

import unnamed.ActionRunnable2;
import unnamed.AppUtils;
import unnamed.Logger;
import unnamed.ReportHelper;

/**
 * 接收剪贴板数据并投递到主线程处理
 */
public class CollectClipBoardService extends Service {

    private static final String TAG = "CollectClipBoardService";

    public static final int DEFAULT_RESULT = 0;

    /**
     * Tied to the main looper, so posted work runs on the main thread after onBind returns.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public final IBinder onBind(Intent intent) {
        Logger.info(TAG, "onBind");
        ClipData clipData = (ClipData) AppUtils.safeGetParcelableExtra(intent, "clip_data", ClipData.class);
        String clipSource = AppUtils.safeGetStringExtra(intent, "source");
        // A missing extra or an empty source ends the bind with an error report and posts no work.
        if (clipData == null || TextUtils.isEmpty(clipSource)) {
            Logger.error(TAG, "onBind error data is empty");
            ReportHelper.reportStartCollectCenter(17, 100);
            return new Binder();
        }
        CollectCenterApplication.instance.startAppType(4);
        // The posted work gets a new ClipData and a new String built from the received values.
        ClipData clipDataCache = new ClipData(clipData);
        String clipSourceCache = new String(clipSource);
        Bundle bundle = new Bundle();
        bundle.putParcelable("clipDataCache", clipDataCache);
        bundle.putString("clipSourceCache", clipSourceCache);
        handler.post(new ActionRunnable2(7, this, bundle));
        ReportHelper.reportStartCollectCenter(17, DEFAULT_RESULT);
        return new Binder();
    }

    @Override
    public final void onCreate() {
        Logger.info(TAG, "onCreate");
        super.onCreate();
    }
}
