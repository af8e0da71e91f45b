package com.hihonor.ddmp.file.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.hihonor.ddmp.file.FileLake;

import unnamed.ParcelCreator;

/**
 * Asks the file service to open a file of a file lake: the lake, the file's path in it and the
 * open mode.
 */
public class OpenFileInfo implements Parcelable {
    public static final Parcelable.Creator<OpenFileInfo> CREATOR = new ParcelCreator(23);
    public final FileLake fileLake;
    public final String path;
    public final String mode;

    public OpenFileInfo(FileLake fileLake, String path, String mode) {
        this.fileLake = fileLake;
        this.path = path;
        this.mode = mode;
    }

    public OpenFileInfo(Parcel parcel) {
        this.fileLake = (FileLake) parcel.readParcelable(FileLake.class.getClassLoader());
        this.path = parcel.readString();
        this.mode = parcel.readString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(this.fileLake, i);
        parcel.writeString(this.path);
        parcel.writeString(this.mode);
    }
}
