package com.hihonor.ddmp.file.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.hihonor.ddmp.file.FileLake;

import unnamed.ParcelFactory;

/**
 * Asks the file service to create a file in a file lake: the lake, then the file's path in it.
 */
public class CreateFileInfo implements Parcelable {
    public static final Parcelable.Creator<CreateFileInfo> CREATOR = new ParcelFactory(2);
    public final FileLake fileLake;
    public final String path;

    public CreateFileInfo(FileLake fileLake, String path) {
        this.fileLake = fileLake;
        this.path = path;
    }

    public CreateFileInfo(Parcel parcel) {
        this.fileLake = (FileLake) parcel.readParcelable(FileLake.class.getClassLoader());
        this.path = parcel.readString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(this.fileLake, i);
        parcel.writeString(this.path);
    }
}
