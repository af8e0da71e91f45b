package com.hihonor.awareness.client.serviceInterface;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ModelParcelCreator;

/**
 * State of a fence: current and previous state, the time of the last change and the extras the
 * service sent. The identifier is taken from the extras when they are read.
 */
public class FenceState implements Parcelable {
    public static final Creator<FenceState> CREATOR = new ModelParcelCreator(19);

    public int currentState;
    public int previousState;
    public long lastUpdateTime;
    public String identifier;
    public Bundle extras;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.currentState);
        parcel.writeInt(this.previousState);
        parcel.writeLong(this.lastUpdateTime);
        parcel.writeBundle(this.extras);
    }
}
