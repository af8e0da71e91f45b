/*
 * Android bound service that starts the distributed files manager. onCreate applies the sync
 * setting and schedules the manager's init on a background pool. onBind marks the session as bound
 * and returns a plain Binder, and onUnbind stops the service.
 */
package com.hihonor.collectcenter.device;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.provider.Settings;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.configmanager.FeatureConfigSetting;

import unnamed.TaskExecutor;
import unnamed.Logger4;
import unnamed.ReportHelper;

public class CollectCenterSessionService extends Service {
    private static final String TAG = CollectCenterSessionService.class.getSimpleName();
    /**
     * Set only in onBind, so it stays null before the first bind.
     */
    private Context mContext ;

    @Override
    public IBinder onBind(Intent intent) {
        mContext = getApplicationContext();
        Logger4.info(TAG,  "onBind service.");
        DistributedFilesManager.getInstance(getApplication()).setSessionServiceBind(true);
        // A bare Binder carries no custom interface, so clients can use only the binding itself.
        return new Binder();
    }

    @Override
    public void onCreate() {
        Logger4.info(TAG, "on create remote service");

        // Reads the system setting collect_sync_data, using 1 when it has never been written.
        int syncSwitchStatus = Settings.System.getInt(getContentResolver(),
                "collect_sync_data", 1);
        Logger4.info(TAG, "syncSwitchStatus:" + syncSwitchStatus);
        // The sync setting is applied before init is handed to the task pool, so it is already in
        // place when init runs.
        FeatureConfigSetting.setSyncDataEnable(syncSwitchStatus);
        TaskExecutor.getInstance().execute(() -> DistributedFilesManager.getInstance(getApplication()).init());
        CollectCenterApplication.baseInstance.startAppType(5);
        ReportHelper.reportStartCollectCenter(14, 0);
        super.onCreate();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        super.onUnbind(intent);
        // Stopping on unbind ends the service once clients leave. Returning true asks Android to
        // call onRebind if a client binds again while the service still exists.
        stopSelf();
        Logger4.info(TAG, "onUnbind remote service, stop self end.");
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
