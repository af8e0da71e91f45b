package com.hihonor.hwddmp.spe;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ParcelableCreatorByType;

/**
 * An ability a device offers: the device, the ability's type and id, the class and package that
 * provide it, whether it is static, and extra information.
 */
public class SpeAbilityInfo implements Parcelable {
    public static final Parcelable.Creator<SpeAbilityInfo> CREATOR = new ParcelableCreatorByType(10);
    public String deviceId;
    public String abilityType;
    public String abilityId;
    public String className;
    public String packageName;
    public String abilityName;
    public boolean isStatic;
    public String extraInfo;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.deviceId);
        parcel.writeString(this.abilityType);
        parcel.writeString(this.abilityId);
        parcel.writeString(this.className);
        parcel.writeString(this.packageName);
        parcel.writeString(this.abilityName);
        parcel.writeByte((byte) (this.isStatic ? 1 : 0));
        parcel.writeString(this.extraInfo);
    }
}
