/*
 * Runs as a short-lived foreground service that takes a DragEvent from the starting Intent and
 * passes it to BitmapRoundUtils.startProcessActivity. It then stops itself through ServiceHandler
 * 500 ms later. Foreground status is entered in onCreate, before any start command is handled.
 */
package com.hihonor.collectcenter.floatcollect;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.DragEvent;

import unnamed.IntentUtils;

import unnamed.BitmapRoundUtils;

import unnamed.AppLogger;
import unnamed.NotificationBuilderUtils;

public class CollectSystemUIService extends Service {
    private static final String TAG = "CollectSystemUIService";

    /**
     * Created with the looper of the thread that constructs the service; its only job is to call
     * stopSelf when a message arrives.
     */
    public final ServiceHandler handler = new ServiceHandler();

    public CollectSystemUIService() {
        AppLogger.info(TAG, "collectSystem");
    }

    @Override
    public final IBinder onBind(Intent intent) {
        AppLogger.info(TAG, "collectSystem");
        return new Binder();
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        AppLogger.info(TAG, "onCreate");
        // Notification id 1 keeps the service in the foreground while the drag is processed.
        startForeground(1, NotificationBuilderUtils.buildNotification(this));
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        AppLogger.info(TAG, "onStartCommand");
        if (intent == null) {
            AppLogger.error(TAG, "onStartCommand: intent is null");
            // A null intent has no drag to handle, so the service stops at once.
            stopSelf();
            return super.onStartCommand(null, flags, startId);
        }
        // The drag event is null when the extra is missing, and it is passed on as is.
        DragEvent dragEvent = (DragEvent) IntentUtils.getParcelableExtra(intent, "dragData", DragEvent.class);
        boolean isPgSupported = BitmapRoundUtils.isEnabled;
        AppLogger.info("CommonUtilMethod", "startProcessActivity");
        BitmapRoundUtils.startProcessActivity(dragEvent, "", "");
        // The empty message serves only as a timer: 500 ms after each start command, the handler
        // stops the service.
        handler.sendMessageDelayed(Message.obtain(), 500L);
        return super.onStartCommand(intent, flags, startId);
    }

    public final class ServiceHandler extends Handler {
        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            CollectSystemUIService.this.stopSelf();
        }
    }
}
