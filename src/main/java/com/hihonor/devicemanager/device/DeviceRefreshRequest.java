/*
 * Parcels a refresh request: refresh type first, then a callback binder, the device id and a
 * request id. The int comes before the strings here, so a reader must follow this exact order.
 */
package com.hihonor.devicemanager.device;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ParcelFactory;

public class DeviceRefreshRequest implements Parcelable {
    public static final Creator<DeviceRefreshRequest> CREATOR = new ParcelFactory(28);
    public IBinder callback;
    public String deviceId;
    public int refreshType;
    public String requestId;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.refreshType);
        // writeStrongBinder accepts a null callback and writes a null binder.
        parcel.writeStrongBinder(this.callback);
        parcel.writeString(this.deviceId);
        parcel.writeString(this.requestId);
    }
}
