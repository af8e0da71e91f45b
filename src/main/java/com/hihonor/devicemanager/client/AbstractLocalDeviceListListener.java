/*
 * Makes a bound service whose onBind returns a new DeviceListBinder wrapping this instance on each
 * bind; subclasses supply onDeviceListChanged.
 */
package com.hihonor.devicemanager.client;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.DeviceListBinder;

public abstract class AbstractLocalDeviceListListener extends Service {
    public abstract void onDeviceListChanged();

    @Override
    public final IBinder onBind(Intent intent) {
        return new DeviceListBinder(this);
    }
}
