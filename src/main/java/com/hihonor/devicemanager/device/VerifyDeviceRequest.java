/*
 * Parcels a device verification request as the device id followed by a callback binder.
 */
package com.hihonor.devicemanager.device;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ParcelableCreatorByType;

public class VerifyDeviceRequest implements Parcelable {
    public static final Creator<VerifyDeviceRequest> CREATOR = new ParcelableCreatorByType(23);
    public IBinder callback;
    public String deviceId;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // When the parcel is null the call does nothing and writes no fields.
        if (!(dest == null)) {
            dest.writeString(this.deviceId);
            dest.writeStrongBinder(this.callback);
        }
    }
}
