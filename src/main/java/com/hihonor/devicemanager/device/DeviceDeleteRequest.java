/*
 * Parcels a request to delete devices: a single id, a list of ids, a binder token and a one-byte
 * mode, written in that order.
 */
package com.hihonor.devicemanager.device;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import unnamed.ParcelFactory;

public class DeviceDeleteRequest implements Parcelable {
    public static final Creator<DeviceDeleteRequest> CREATOR = new ParcelFactory(12);
    public String deviceId;
    public ArrayList deviceIds;
    public byte mode;
    public IBinder token;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // When the parcel is null the call does nothing and writes no fields.
        if (!(out == null)) {
            out.writeString(this.deviceId);
            out.writeList(this.deviceIds);
            out.writeStrongBinder(this.token);
            out.writeByte(this.mode);
        }
    }
}
