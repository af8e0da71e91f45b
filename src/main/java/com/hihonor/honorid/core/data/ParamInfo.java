package com.hihonor.honorid.core.data;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ParcelCreator;

/**
 * The parameters of an account request: the calling app and user, the site, the device, whether
 * to authorize and whether to stay silent, the scope, the redirect address, the SDK version and
 * extras.
 */
public class ParamInfo implements Parcelable {
    public static final Parcelable.Creator<ParamInfo> CREATOR = new ParcelCreator(25);
    public String packageName;
    public String appId;
    public String userId;
    public int siteId;
    public String deviceId;
    public boolean needAuth;
    public boolean silent;
    public String scope;
    public String redirectUri;
    public String sdkVersion;
    public String extra;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.packageName);
        parcel.writeString(this.appId);
        parcel.writeString(this.userId);
        parcel.writeInt(this.siteId);
        parcel.writeString(this.deviceId);
        parcel.writeByte((byte) (this.needAuth ? 1 : 0));
        parcel.writeByte((byte) (this.silent ? 1 : 0));
        parcel.writeString(this.scope);
        parcel.writeString(this.redirectUri);
        parcel.writeString(this.sdkVersion);
        parcel.writeString(this.extra);
    }
}
