/*
 * A Parcelable record of one member right. writeToParcel writes rightId as a long, then rightType,
 * the three texts, rightStatus and the two times.
 */
package com.hihonor.honorid.core.data;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ParcelableCreatorByType;

/**
 * A member right of the account: its id, type, name, description and icon, its status and its
 * validity period.
 */
public class TmemberRight implements Parcelable {
    public static final Parcelable.Creator<TmemberRight> CREATOR = new ParcelableCreatorByType(17);
    public long rightId;
    public int rightType;
    public String rightName;
    public String rightDescription;
    public String rightIcon;
    public int rightStatus;
    public String startTime;
    public String endTime;

    /**
     * 0 because the parcel carries no file descriptors.
     */
    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Order and types form the parcel format: a reader must take the fields back the same way, and
     * any change shifts every later field.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(this.rightId);
        parcel.writeInt(this.rightType);
        parcel.writeString(this.rightName);
        parcel.writeString(this.rightDescription);
        parcel.writeString(this.rightIcon);
        parcel.writeInt(this.rightStatus);
        parcel.writeString(this.startTime);
        parcel.writeString(this.endTime);
    }
}
