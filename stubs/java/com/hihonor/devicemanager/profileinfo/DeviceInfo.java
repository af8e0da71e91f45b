// Stand-in for the device manager service SDK's profile DeviceInfo, rebuilt from a parcel.
package com.hihonor.devicemanager.profileinfo;

import android.os.Parcel;

public class DeviceInfo {
    private final String deviceId;
    private final String deviceName;

    public DeviceInfo(Parcel parcel) {
        this.deviceId = parcel.readString();
        this.deviceName = parcel.readString();
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }
}
