/*
 * Carries the key and package name of an attachable-paths request across a parcel, writing and
 * reading the two strings in one fixed order.
 */
package com.hihonor.ddmp.file.entity;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ModelParcelCreator;

/**
 * Asks the file service for the paths that may be attached under a key, for a package.
 */
public class GetAttachablePathsInfo implements Parcelable {
    public static final Parcelable.Creator<GetAttachablePathsInfo> CREATOR = new ModelParcelCreator(23);
    public final String key;
    public final String packageName;

    public GetAttachablePathsInfo(String key, String packageName) {
        this.key = key;
        this.packageName = packageName;
    }

    /**
     * Reads in the order writeToParcel writes. Both values are strings, so swapping the two reads
     * would silently exchange key and package name.
     */
    public GetAttachablePathsInfo(Parcel parcel) {
        this.key = parcel.readString();
        this.packageName = parcel.readString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.key);
        parcel.writeString(this.packageName);
    }
}
