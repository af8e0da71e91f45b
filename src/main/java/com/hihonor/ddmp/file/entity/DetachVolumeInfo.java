package com.hihonor.ddmp.file.entity;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ParcelFactory;

/**
 * Asks the file service to detach the volume attached under a key, for a package.
 */
public class DetachVolumeInfo implements Parcelable {
    public static final Parcelable.Creator<DetachVolumeInfo> CREATOR = new ParcelFactory(6);
    public String key;
    public String packageName;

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
