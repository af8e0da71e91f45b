/*
 * A foreground service that hands a drag event to the drag capsule activity and then stops itself.
 * onCreate promotes it with notification id 1. Each start reads the "dragData" DragEvent, launches
 * the activity, and posts a message delayed by 500 ms; StopHandler's handling of that message
 * calls stopSelf.
 */
package com.hihonor.collectcenter.collect.floatcollect;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.DragEvent;

import unnamed.AppInfoUtils;
import unnamed.AppUtils3;
import unnamed.ByteUtils;
import unnamed.Logger4;

public class CollectSystemUIService extends Service {
    public CollectSystemUIService() {
        Logger4.info("CollectSystemUIService", "collectSystem");
    }

    @Override
    public IBinder onBind(Intent intent) {
        Logger4.info("CollectSystemUIService", "collectSystem");
        return new Binder();
    }

    /**
     * Created during construction, so the Handler binds to the looper of the thread that builds
     * the service.
     */
    public final StopHandler stopHandler = new StopHandler();
    public class StopHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            stopSelf();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger4.info("CollectSystemUIService", "onCreate");
        startForeground(1, ByteUtils.buildNotification(this, null));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger4.info("CollectSystemUIService", "onStartCommand");
        // With a null intent, the drag handling is skipped and the service stops at once.
        if (intent == null) {
            Logger4.warn("CollectSystemUIService", "onStartCommand: intent is null");
            stopSelf();
            return super.onStartCommand(null, flags, startId);
        }
        DragEvent dragEvent =
                AppUtils3.safeGetParcelableExtra(intent, "dragData", DragEvent.class);
        Logger4.info("CommonUtilMethod", "startProcessActivity");
        AppInfoUtils.startDragCapsuleActivity(dragEvent, "",  "");
        Message handlerMsg = Message.obtain();
        // The message content is ignored. Each start posts its own message, and the first one
        // handled stops the service whatever startId it came with.
        stopHandler.sendMessageDelayed(handlerMsg, 500);
        return super.onStartCommand(intent, flags, startId);
    }
}
