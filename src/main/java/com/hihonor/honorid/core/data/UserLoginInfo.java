package com.hihonor.honorid.core.data;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ParcelableCreatorByType;

/**
 * A login of the user: the app, the login name, its status and time, the country and the device it
 * happened on.
 */
public class UserLoginInfo implements Parcelable {
    public static final Parcelable.Creator<UserLoginInfo> CREATOR = new ParcelableCreatorByType(22);
    public String appId;
    public String loginUserName;
    public String loginStatus;
    public String loginTime;
    public String countryCode;
    public String deviceId;
    public String deviceType;
    public String userId;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.appId);
        parcel.writeString(this.loginUserName);
        parcel.writeString(this.loginStatus);
        parcel.writeString(this.loginTime);
        parcel.writeString(this.countryCode);
        parcel.writeString(this.deviceId);
        parcel.writeString(this.deviceType);
        parcel.writeString(this.userId);
    }
}
