package com.hihonor.honorid.core.data;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ParcelFactory;

/**
 * A device logged in to the account. The parcel carries deviceIdType, deviceAliasName, deviceId,
 * terminalType, loginTime, logoutTime and frequentlyUsed, in that order.
 */
public class DeviceInfo implements Parcelable {
    public static final Parcelable.Creator<DeviceInfo> CREATOR = new ParcelFactory(19);
    public String deviceId;
    public String deviceIdType;
    public String terminalType;
    public String deviceAliasName;
    public String loginTime;
    public String logoutTime;
    public String frequentlyUsed = "";

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.deviceIdType);
        parcel.writeString(this.deviceAliasName);
        parcel.writeString(this.deviceId);
        parcel.writeString(this.terminalType);
        parcel.writeString(this.loginTime);
        parcel.writeString(this.logoutTime);
        parcel.writeString(this.frequentlyUsed);
    }
}
