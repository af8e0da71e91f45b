/*
 * Sends a device ID and a callback binder to the device manager as one parcel.
 */
package com.hihonor.devicemanager.device;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ModelParcelCreator;

/**
 * Asks the device manager to wake a device up. Slots: deviceId, callback.
 */
public class DeviceWakeUpRequest implements Parcelable {
    public static final Creator<DeviceWakeUpRequest> CREATOR = new ModelParcelCreator(3);
    public String deviceId;
    public IBinder callback;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeString(this.deviceId);
        // Written as a binder object, not as data, so the receiving process gets a handle it can
        // call back on.
        out.writeStrongBinder(this.callback);
    }
}
