/*
 * Parcelable pair of a FileLake and a label; the Parcel constructor reads them in the same order
 * that writeToParcel writes them.
 */
package com.hihonor.ddmp.file.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.hihonor.ddmp.file.FileLake;

import unnamed.FileEntityParcelCreator;

public class CheckFileLakeAvailableInfo implements Parcelable {
    public static final Parcelable.Creator<CheckFileLakeAvailableInfo> CREATOR = new FileEntityParcelCreator(23);
    public final FileLake fileLake;
    public final String label;

    public CheckFileLakeAvailableInfo(Parcel parcel) {
        // FileLake's class loader is passed so the nested Parcelable can be resolved while
        // reading.
        this.fileLake = (FileLake) parcel.readParcelable(FileLake.class.getClassLoader());
        this.label = parcel.readString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(this.fileLake, i);
        parcel.writeString(this.label);
    }
}
