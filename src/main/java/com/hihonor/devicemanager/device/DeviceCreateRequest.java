package com.hihonor.devicemanager.device;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.DeviceCreateRequestCreator;

/**
 * Asks the device manager to create a device. The fields travel in the order that
 * DeviceCreateRequestCreator reads them back.
 */
public class DeviceCreateRequest implements Parcelable {
    public static final Creator<DeviceCreateRequest> CREATOR = new DeviceCreateRequestCreator();
    public String deviceId;
    public String deviceName;
    public String deviceType;
    public String extraInfo;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeString(this.deviceId);
        out.writeString(this.deviceName);
        out.writeString(this.deviceType);
        out.writeString(this.extraInfo);
    }
}
