package com.hihonor.ddmp.file.entity;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ParcelCreator;

/**
 * The storage a file lake lives on. Travels as its ordinal.
 */
public enum LakeType implements Parcelable {
    DISK;

    public static final Parcelable.Creator<LakeType> CREATOR = new ParcelCreator(2);

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(ordinal());
    }
}
