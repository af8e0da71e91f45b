/*
 * Android app-clip holder service that creates one TransGateAppClip on the first bind, hands the
 * same instance to later binds, and drops it on unbind or destroy. Its inner callback turns an
 * inserted item's id into a screenshot-event bundle for the dispatcher and posts a maintenance
 * task to the main thread.
 */
package com.hihonor.collectcenter.view.floatball;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.hihonor.android.appclip.AppClipBase;
import com.hihonor.android.appclip.AppClipHolderService;
import com.hihonor.android.appclip.AppClipInfo;
import com.hihonor.android.appclip.AppClipIntent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import unnamed.DatabaseMaintenanceTask;
import unnamed.ScreenShotEventDispatcher;
import unnamed.Logger4;
import unnamed.StringCallback;
import unnamed.TransGateAppClip;

public class AppClipService extends AppClipHolderService {
    public static final int DEFAULT_VALUE = 0;

    /**
     * One callback instance, created with the service and kept for its lifetime.
     */
    public final AppClipCallback callback = new AppClipCallback();

    public TransGateAppClip appClipBase;

    public class AppClipCallback implements StringCallback {

        @Override
        public void onInsertItem(String insertItemUuid) {
            Bundle bundle = new Bundle();
            bundle.putString("reason", "reason_from_trans_gate");
            bundle.putBoolean("is_from_permission", false);
            // The uuid key is omitted for a null or empty id, so listeners must handle its
            // absence.
            if (!TextUtils.isEmpty(insertItemUuid)) {
                bundle.putString("insert_item_uuid", insertItemUuid);
            }
            ScreenShotEventDispatcher.getInstance().dispatch(bundle);
        }

        @Override
        public void postToMain() {
            // A main-looper Handler makes the task run on the UI thread, whatever thread calls
            // postToMain.
            new Handler(getMainLooper()).post(new DatabaseMaintenanceTask(3));
        }
    }

    @Override
    public AppClipBase onBindAppClip(AppClipInfo appClipInfo, AppClipIntent appClipIntent) {
        Logger4.debug("AppClipService: ", "onBindAppClip");
        // Later binds get this cached clip, and their info and intent are ignored.
        if (appClipBase != null) {
            return appClipBase;
        }
        appClipBase = new TransGateAppClip(appClipInfo, this.getApplicationContext());
        appClipBase.items = new ArrayList<>(1);
        // A weak reference lets the clip point back to the service without keeping a destroyed
        // service reachable.
        appClipBase.serviceRef = new WeakReference<>(this);
        return appClipBase;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (appClipBase != null) {
            appClipBase = null;
        }
    }

    @Override
    public void onUnbindAppClip(AppClipIntent appClipIntent) {
        Logger4.debug("AppClipService: ", "onUnbindAppClip");
        // Clearing the field makes the next bind build a new clip.
        appClipBase = null;
    }
}
