/*
 * Parcelable pair of name and value strings. The Parcel constructor reads the two strings in the
 * same order that writeToParcel writes them, so the two must change together; either string may be
 * null, since Parcel's string methods accept null.
 */
package com.hihonor.ddmp.file.entity;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ParcelCreator;

public class InitConfig implements Parcelable {
    public static final Parcelable.Creator<InitConfig> CREATOR = new ParcelCreator(0);
    public final String name;
    public final String value;

    public InitConfig(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public InitConfig(Parcel parcel) {
        this.name = parcel.readString();
        this.value = parcel.readString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.name);
        parcel.writeString(this.value);
    }
}
