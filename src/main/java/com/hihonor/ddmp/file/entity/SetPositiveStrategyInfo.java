/*
 * Carries a FileLake and a strategy name across a Parcel, reading them back in the same order they
 * are written.
 */
package com.hihonor.ddmp.file.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.hihonor.ddmp.file.FileLake;

import unnamed.ParcelableCreatorByType;

public class SetPositiveStrategyInfo implements Parcelable {
    public final FileLake fileLake;

    public final String strategyName;

    /**
     * Unparcelling goes through ParcelableCreatorByType built with 4 rather than through a nested
     * creator class.
     */
    public static final Parcelable.Creator<SetPositiveStrategyInfo> CREATOR =
            new ParcelableCreatorByType(4);

    public SetPositiveStrategyInfo(Parcel parcel) {
        this.fileLake = parcel.readParcelable(FileLake.class.getClassLoader());
        this.strategyName = parcel.readString();
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // Field order here must mirror the Parcel constructor: the FileLake first, then the name.
        parcel.writeParcelable(this.fileLake, i);
        parcel.writeString(this.strategyName);
    }
}
