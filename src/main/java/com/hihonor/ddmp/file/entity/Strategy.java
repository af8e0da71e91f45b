package com.hihonor.ddmp.file.entity;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ParcelableCreatorByType;

/**
 * How a batch of volumes is attached: all together or none (atomic). Travels as its ordinal.
 */
public enum Strategy implements Parcelable {
    ATOM;

    public static final Parcelable.Creator<Strategy> CREATOR = new ParcelableCreatorByType(12);

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(ordinal());
    }
}
