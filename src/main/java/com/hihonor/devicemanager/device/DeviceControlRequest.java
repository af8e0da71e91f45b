/*
 * Parcels a control command for one device as device id, parameter map and command string, in that
 * order; the map goes through writeMap, so its values must be types Parcel can write.
 */
package com.hihonor.devicemanager.device;

import android.os.Parcel;
import android.os.Parcelable;

import com.hihonor.devicemanager.ErrorCode;

import java.util.HashMap;

import unnamed.ParcelFactory;

public class DeviceControlRequest implements Parcelable {
    public static final Creator<DeviceControlRequest> CREATOR = new ParcelFactory(11);
    public String command;
    public String deviceId;
    public HashMap params;

    @Override
    public final int describeContents() {
        return 0;
    }

    public void setErrorCode(ErrorCode errorCode) {
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.deviceId);
        parcel.writeMap(this.params);
        parcel.writeString(this.command);
    }
}
