/*
 * Base for a bound Android service whose binder is a DeviceServiceProviderStub supplied by a
 * subclass. onCreate asks getServiceProvider for it once, keeps it in serviceProvider and starts
 * it if it is not null. onBind then returns that same object on every bind, and onDestroy stops
 * it.
 */
package com.hihonor.devicemanager;

import android.content.Intent;
import android.os.IBinder;

import unnamed.DmLog;
import unnamed.DeviceServiceProviderStub;

public abstract class DeviceProfileService extends android.app.Service {
    private static final String TAG = "DevProfileSer";

    protected DeviceServiceProviderStub serviceProvider;

    public abstract DeviceServiceProviderStub getServiceProvider();

    @Override
    public final IBinder onBind(Intent intent) {
        return serviceProvider;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        DmLog.info(TAG, "onCreate");
        serviceProvider = getServiceProvider();
        if (serviceProvider != null) {
            serviceProvider.start();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        DmLog.info(TAG, "onDestroy");
        if (serviceProvider != null) {
            serviceProvider.stop();
        }
    }
}
