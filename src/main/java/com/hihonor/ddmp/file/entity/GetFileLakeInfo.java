/*
 * Gathers the fields of a file lake request, which the caller sets directly, and flattens them
 * into a parcel.
 */
package com.hihonor.ddmp.file.entity;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ModelParcelCreator;

/**
 * Asks the file service for a file lake: four strings, then the file store type.
 */
public class GetFileLakeInfo implements Parcelable {
    public static final Parcelable.Creator<GetFileLakeInfo> CREATOR = new ModelParcelCreator(24);
    public String key;
    public String packageName;
    public String volumeName;
    public String path;
    /**
     * Starts as RDFS, the only constant of FSType, so a request whose caller never sets the type
     * still writes a type rather than null.
     */
    public FSType fsType = FSType.RDFS;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.key);
        parcel.writeString(this.packageName);
        parcel.writeString(this.volumeName);
        parcel.writeString(this.path);
        parcel.writeParcelable(this.fsType, i);
    }
}
