/*
 * Unbound service that forwards each start intent to CapsuleProcessActivity. It copies the imgUri
 * extra to EXTRA_STREAM, sets type to screenrecord and retargets that same intent at the activity.
 */
package com.hihonor.collectcenter.gesturecollect;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.view.capsulewindow.view.CapsuleProcessActivity;

import unnamed.CollectCenterUtils;
import unnamed.AppUtils3;
import unnamed.Logger4;

/**
 * 录屏服务，用于启动CapsuleProcessActivity并传递Uri
 */
public class CollectCommonService extends Service {
    private static final String TAG = "CollectScreenRecordService";

    /**
     * 获取binder对象
     *
     * @return null
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Service启动调用 解析uri并启动CapsuleProcessActivity
     *
     * @return 父类onStartCommand的返回值
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent is only logged and passed to the superclass, and no activity is started.
        if (intent == null) {
            Logger4.warn(TAG, "onStartCommand: intent is null");
            return super.onStartCommand(null, flags, startId);
        }
        intent.putExtra(Intent.EXTRA_STREAM,
                AppUtils3.safeGetParcelableExtra(intent, "imgUri", Uri.class));
        intent.putExtra("type", "screenrecord");
        // setClass uses the application instance, and the intent keeps its other extras when
        // passed to startCapsuleProcessActivity.
        intent.setClass(CollectCenterApplication.baseInstance, CapsuleProcessActivity.class);
        CollectCenterUtils.startCapsuleProcessActivity(CollectCenterApplication.baseInstance, intent);
        return super.onStartCommand(intent, flags, startId);
    }
}
