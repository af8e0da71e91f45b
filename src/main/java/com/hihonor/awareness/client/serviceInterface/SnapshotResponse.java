package com.hihonor.awareness.client.serviceInterface;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ParcelableCreatorByType;

/**
 * The answer of the awareness service to a snapshot request: the request, a message, the result
 * code and the snapshot data.
 */
public class SnapshotResponse implements Parcelable {
    public static final Parcelable.Creator<SnapshotResponse> CREATOR = new ParcelableCreatorByType(9);
    public String requestId;
    public String message;
    public int resultCode;
    public Bundle data;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.requestId);
        parcel.writeString(this.message);
        parcel.writeInt(this.resultCode);
        parcel.writeBundle(this.data);
    }
}
