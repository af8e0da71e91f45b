package com.hihonor.ddmp.file.entity;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ParcelableCreatorByType;

/**
 * Whether packages are added to or removed from the visible whitelist. Travels as its ordinal.
 */
public enum VisibleWhitelistOp implements Parcelable {
    ADD,
    SUB;

    public static final Parcelable.Creator<VisibleWhitelistOp> CREATOR = new ParcelableCreatorByType(25);

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(ordinal());
    }
}
