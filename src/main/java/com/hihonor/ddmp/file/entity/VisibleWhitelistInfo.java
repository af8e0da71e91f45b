/*
 * Packs a key, a list of whitelist strings and a VisibleWhitelistOp into a Parcel and restores
 * them, with the constructor reading in the exact order that writeToParcel writes.
 */
package com.hihonor.ddmp.file.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import unnamed.ParcelableCreatorByType;

public class VisibleWhitelistInfo implements Parcelable {
    public final String key;

    public final VisibleWhitelistOp operation;

    public final List whitelist;

    public static final Parcelable.Creator<VisibleWhitelistInfo> CREATOR =
            new ParcelableCreatorByType(24);

    public VisibleWhitelistInfo(Parcel parcel) {
        this.key = parcel.readString();
        // A list that was written as null comes back as null here, not as an empty list.
        this.whitelist = parcel.createStringArrayList();
        this.operation = (VisibleWhitelistOp) parcel.readParcelable(VisibleWhitelistOp.class.getClassLoader());
    }

    /**
     * Keeps the caller's list reference as given, so later changes to that list show up when this
     * object is parcelled.
     */
    public VisibleWhitelistInfo(List whitelist, String key, VisibleWhitelistOp operation) {
        this.key = key;
        this.whitelist = whitelist;
        this.operation = operation;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.key);
        parcel.writeStringList(this.whitelist);
        parcel.writeParcelable(this.operation, i);
    }
}
