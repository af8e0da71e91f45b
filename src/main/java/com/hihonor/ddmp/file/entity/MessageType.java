package com.hihonor.ddmp.file.entity;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ParcelCreator;

/**
 * The kind of a message from the file service: its version, or one the app does not know.
 * Travels as its ordinal.
 */
public enum MessageType implements Parcelable {
    UNKNOWN,
    SERVICE_VERSION;

    public static final Parcelable.Creator<MessageType> CREATOR = new ParcelCreator(7);

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(ordinal());
    }
}
