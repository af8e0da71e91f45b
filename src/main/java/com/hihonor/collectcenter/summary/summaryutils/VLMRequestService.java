/*
 * Runs as a foreground service that turns each start Intent into a summary request for one item.
 * onStartCommand re-arms a 5-second timeout task on the main-thread handler at every start, then
 * hands the Intent to the TaskExecutor. processStartIntent skips items already being requested.
 * When hasCallback is set it reuses the callback stored in SummaryRequestManager. Otherwise it
 * stores a TimeoutResponseCallback there and sends a request only if no callback was stored
 * before. onDestroy cancels the pending timeout and drops the handler.
 */
package com.hihonor.collectcenter.summary.summaryutils;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import java.util.ArrayList;

import unnamed.TaskExecutor;
import unnamed.SummaryRequestManager;
import unnamed.TimeoutResponseCallback;
import unnamed.AppUtils3;
import unnamed.DefaultRequestCallback;
import unnamed.ByteUtils;
import unnamed.MessageFormats;
import unnamed.VlmRequestHandler;
import unnamed.Logger;
import unnamed.StringResources2;
import unnamed.DispatchRunnable6;

public class VLMRequestService extends Service {
    public static final int DEFAULT_FLAGS = 0;
    public Handler handler;
    public DispatchRunnable6 timeoutTask;

    @Override
    public void onCreate() {
        super.onCreate();
        Notification notification = ByteUtils.buildNotification(this,
                this.getString(StringResources2.running_ai_summary));
        // startForeground is called in onCreate, before any start command is processed.
        startForeground(1, notification);
        Logger.logInfo("VLMRequestService", "startForeground");
        // Lifecycle callbacks run on the main thread, so this handler posts to the main looper.
        handler = new Handler();
        timeoutTask = new DispatchRunnable6(this, 28);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.logInfo("VLMRequestService", "onStartCommand");
        super.onStartCommand(intent, flags, startId);
        // Removing and then posting again makes the timeout count 5 s from the latest start
        // command. Starts at t=0 and t=3 s fire the task once, at t=8 s.
        if (handler != null && timeoutTask != null) {
            handler.removeCallbacks(timeoutTask);
        }
        if (handler != null && timeoutTask != null) {
            handler.postDelayed(timeoutTask, 5000L);
        }
        // The timeout is already re-armed here, so it still fires for a null intent.
        if (intent == null) {
            Logger.logWarn("VLMRequestService", "onStartCommand intent is null");
            return Service.START_NOT_STICKY;
        }
        // Reading extras and sending the request run off the main thread. The lambda captures the
        // intent.
        TaskExecutor.getInstance().execute(() -> processStartIntent(intent));
        return Service.START_NOT_STICKY;
    }

    private void processStartIntent(Intent intent) {
        String imagePath = AppUtils3.safeGetStringExtra(intent, "imagePath");
        String itemUuid = AppUtils3.safeGetStringExtra(intent, "itemUuid");
        String itemName = AppUtils3.safeGetStringExtra(intent, "itemName");
        String itemText = AppUtils3.safeGetStringExtra(intent, "itemText");
        // A missing extra gives -1 for requestType and false for each flag.
        int requestType = AppUtils3.safeGetIntExtra(intent, "requestType", -1);
        boolean hasCallback = AppUtils3.safeGetBooleanExtra(intent, "hasCallback", false);
        boolean needShowCapsule = AppUtils3.safeGetBooleanExtra(intent, "needShowCapsule", false);
        boolean isHistoryData = AppUtils3.safeGetBooleanExtra(intent, "isHistoryData", false);
        ArrayList<String> resouceId = AppUtils3.safeGetStringArrayListExtra(intent, "resourceIds");

        // 该条目已在请求中则不再处理
        if (SummaryRequestManager.getInstance().isRequesting(itemUuid)) {
            return;
        }

        // The caller registered its callback beforehand, so the stored one is passed to
        // sendRequest as is.
        if (hasCallback) {
            Logger.logInfo("VLMRequestService", "onStartCommand callback:itemUuid=" + itemUuid);
            VlmRequestHandler.sendRequest(isHistoryData, this, requestType, imagePath, itemUuid, itemName, itemText, SummaryRequestManager.getInstance().getVqaCallback(itemUuid), resouceId);
            return;
        }
        MessageFormats.logInfoPair("onStartCommand no callback:itemUuid=", itemUuid, "VLMRequestService");
        // 该值未被使用，仅读取VlmRequestHandler的静态字段
        int type = VlmRequestHandler.TYPE_IMAGE;
        // The default result callback is wrapped in a TimeoutResponseCallback, and the wrapper is
        // what gets stored and sent.
        DefaultRequestCallback callback = new DefaultRequestCallback(itemUuid, isHistoryData, 1);
        TimeoutResponseCallback timeoutCallback = new TimeoutResponseCallback(callback, false, itemUuid);
        if (SummaryRequestManager.getInstance().getVqaCallback(itemUuid) == null) {
            SummaryRequestManager.getInstance().setVqaCallback(itemUuid, timeoutCallback);
            VlmRequestHandler.sendRequest(isHistoryData, this, requestType, imagePath, itemUuid, itemName, itemText, timeoutCallback, resouceId);
        } else {
            SummaryRequestManager.getInstance().setVqaCallback(itemUuid, timeoutCallback);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so the service can only be started.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.logInfo("VLMRequestService", "onDestroy" + hashCode());
        // The timeout is removed before both references are cleared, so a queued task cannot run
        // after destruction.
        if (handler != null && timeoutTask != null) {
            handler.removeCallbacks(timeoutTask);
            handler = null;
            timeoutTask = null;
        }
    }

}
