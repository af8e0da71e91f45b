package com.hihonor.ddmp.file.entity;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ModelParcelCreator;

/**
 * The file store type of a file lake; travels as its ordinal.
 */
public enum FSType implements Parcelable {
    RDFS;

    public static final Parcelable.Creator<FSType> CREATOR = new ModelParcelCreator(17);

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(ordinal());
    }
}
