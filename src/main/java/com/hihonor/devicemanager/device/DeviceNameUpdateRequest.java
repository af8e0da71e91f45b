/*
 * Parcels a rename of one device as its id, the new name and an error code, in that order;
 * setErrorCode stores the outcome that goes in the last slot.
 */
package com.hihonor.devicemanager.device;

import android.os.Parcel;
import android.os.Parcelable;

import com.hihonor.devicemanager.ErrorCode;

import unnamed.ParcelFactory;

public class DeviceNameUpdateRequest implements Parcelable {
    public static final Creator<DeviceNameUpdateRequest> CREATOR = new ParcelFactory(26);
    public String deviceId;
    public String deviceName;
    public ErrorCode errorCode;

    @Override
    public final int describeContents() {
        return 0;
    }

    public void setErrorCode(ErrorCode errorCode2) {
        this.errorCode = errorCode2;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.deviceId);
        parcel.writeString(this.deviceName);
        // The error code may be null; writeParcelable then writes a null marker in its place.
        parcel.writeParcelable(this.errorCode, 0);
    }
}
