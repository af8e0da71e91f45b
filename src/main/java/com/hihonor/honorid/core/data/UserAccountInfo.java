/*
 * A Parcelable record of one user account whose nine fields are all strings, written by
 * writeToParcel in declaration order.
 */
package com.hihonor.honorid.core.data;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ParcelableCreatorByType;

/**
 * One account of the user (phone, mail ...): its type and name, the user, its state and validity,
 * and when it changed.
 */
public class UserAccountInfo implements Parcelable {
    public static final Parcelable.Creator<UserAccountInfo> CREATOR = new ParcelableCreatorByType(20);
    public String accountType;
    public String accountName;
    public String userId;
    public String accountState;
    public String accountValidStatus;
    public String updateTime;
    public String accountValidTime;
    public String countryCode;
    public String accountFlag;

    /**
     * 0 because no file descriptors are written.
     */
    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * writeString also records null, so absent fields come back as null. Add a new field by
     * writing it at a fixed position and reading it at the same position.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.accountType);
        parcel.writeString(this.accountName);
        parcel.writeString(this.userId);
        parcel.writeString(this.accountState);
        parcel.writeString(this.accountValidStatus);
        parcel.writeString(this.updateTime);
        parcel.writeString(this.accountValidTime);
        parcel.writeString(this.countryCode);
        parcel.writeString(this.accountFlag);
    }
}
