/*
 * Performs a screenshot collection for a bitmap taken by the caller. It checks the callback,
 * bitmap and arguments, refuses pages with secure layers with a privacy toast, and plays either
 * the light effect or the screenshot animation. It then saves the bitmap and dispatches an intent
 * of type "screenshot", carrying the copied request arguments, through IntentDispatchTask on the
 * thread pool. Each exit that has a callback reports completion code 2, whether the collection
 * failed early or went through.
 */
package com.hihonor.collectcenter.gesturecollect.collector;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.bean.ResponseDataBean;
import com.hihonor.collectcenter.gesturecollect.GestureRequestWorker;
import com.hihonor.collectcenter.gesturecollect.animation.LightAnimationManager;
import com.hihonor.collectcenter.gesturecollect.animation.ScreenShotAnimationManager;

import java.io.Serializable;
import java.util.ArrayList;

import unnamed.WindowStateManager;
import unnamed.DeviceUtils;
import unnamed.IntentDispatchTask;
import unnamed.LogUtils;
import unnamed.CommonUtilMethod;
import unnamed.ReportHelper;
import unnamed.ToastUtils2;
import unnamed.StringResources2;
import unnamed.ThreadPoolManager;

public class ScreenshotCollector implements Collector {
    private static final String TAG = "ScreenshotCollector";

    private static final String IS_SECURE_LAYER = "is_secure_layer";

    /**
     * Reports a missing bitmap together with the current collection package and activity and an
     * empty list.
     */
    private void reportBitmapNull() {
        ReportHelper.reportUserCollectingNoSize(13050, 10, -1, GestureRequestWorker.getsInstance().getCollectionPackageName(), GestureRequestWorker.getsInstance().getCollectionActivityName(), new ArrayList<>(0));
    }

    @Override
    public void performCollect(Bitmap bitmap, Bundle args, CollectCallback callback) {

        // Without a callback no completion can be reported, so the method does nothing.
        if (callback == null) {
            LogUtils.error(TAG, "performCollect,callback is null");
            return;
        }
        if (bitmap == null) {
            // A trigger type 1 request with no bitmap completes quietly, with no error log and no
            // report; any other trigger logs and reports first.
            if (args != null && args.getInt("triggerCollectType") == 1) {
                callback.onCollectCompleted(2);
                return;
            }
            LogUtils.error(TAG, "performCollect,screenshot bitmap is null");
            reportBitmapNull();
            callback.onCollectCompleted(2);
            return;
        }
        // The arguments are needed for the secure flag and for every extra copied below.
        if (args == null) {
            callback.onCollectCompleted(2);
            LogUtils.error(TAG, "performCollect,screenshot args is null");
            return;
        }
        CollectCenterApplication context = CollectCenterApplication.instance;
        Context applicationContext = context.getApplicationContext();
        boolean isSecureData = args.getBoolean(IS_SECURE_LAYER, false);
        // Secure pages stop here, before any animation, save or dispatch.
        if (isSecureData) {
            LogUtils.info(TAG, "current activity contain secure layers, return");
            ToastUtils2.showToast(applicationContext.getString(StringResources2.privacy_page_not_allowed_toast));
            callback.onCollectCompleted(2);
            return;
        }
        // Here trigger type 2 counts as background, and the light animation receives this flag.
        boolean isBgCollect = args.getInt("triggerCollectType") == 2;
        int key_event_type = args.getInt("ai_key_event_type", 0);
        // Animation plays only when ai_key_event_type is 0 or missing; other values still save and
        // dispatch, but without animation.
        if (key_event_type == 0) {
            if (DeviceUtils.isLightEffectEnabled(applicationContext)) {
                LightAnimationManager.getInstance().startAnimation(bitmap, isBgCollect);
            } else {
                ScreenShotAnimationManager screenShotAnimationManager = new ScreenShotAnimationManager(CollectCenterApplication.instance
                        , bitmap);
                screenShotAnimationManager.startScreenShotAnimation();
            }
        }

        CollectCenterApplication.instance.getContentResolver();
        // The saved URI is put into the intent as it is, even if saving returned null.
        Uri uri = CommonUtilMethod.saveBitmap(bitmap);

        Intent intent = new Intent();
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.putExtra("type", "screenshot");
        intent.putExtra("posX", 0f);
        intent.putExtra("posY", 0f);
        intent.putExtra("awarenessPageContent", (Serializable) args.getSerializable("awarenessPageContent", ResponseDataBean.class));
        // The capsule is shown only when the window state's bitLength equals 101.
        intent.putExtra("showCapsule", WindowStateManager.getInstance().bitLength == 101);
        intent.putExtra("ai_key_event_type", args.getInt("ai_key_event_type", 0));
        intent.putExtra("contentRequestType", args.getInt("contentRequestType", 0));
        intent.putExtra("triggerCollectType", args.getInt("triggerCollectType", 0));
        intent.putExtra("packagename", args.getString("packagename", ""));
        intent.putExtra("activityname", args.getString("activityname", ""));
        intent.putExtra("appuid", args.getInt("appuid"));
        intent.putExtra("failToScreenShotCode", args.getInt("failToScreenShotCode", 0));
        intent.putExtra("transparentValue", args.getString("transparentValue", ""));
        intent.putExtra("uuid", args.getString("uuid", ""));
        // Dispatch runs on the pool while the callback fires straight after, so completion does
        // not mean the intent was handled yet.
        ThreadPoolManager.getInstance().execute(new IntentDispatchTask(5, intent));
        callback.onCollectCompleted(2);
        // The light effect is marked successful only after the dispatch has been queued and the
        // callback has run.
        if (DeviceUtils.isLightEffectEnabled(applicationContext)) {
            LightAnimationManager.getInstance().setCollectSuccessfully();
        }
    }
}
