/*
 * Holds a key, a type and a parameter bundle, and writes them to a Parcel in that order. The
 * bundle passed in is kept by reference, not copied.
 */
package com.hihonor.awareness.client.serviceInterface;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import unnamed.AwarenessParcelCreator;

public class AwarenessSnapshot implements Parcelable {
    public static final Creator<AwarenessSnapshot> CREATOR =
            new AwarenessParcelCreator(14);

    public String key;
    public String type;
    public Bundle parameters;

    public AwarenessSnapshot(String key, String type, Bundle parameters) {
        this.key = key;
        this.type = type;
        this.parameters = parameters;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        // All three fields appear, with parameters shown as the bundle's own text.
        return "Snapshot{k='" + this.key + "',t='" + this.type + "',p='" + this.parameters + "'}";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.key);
        parcel.writeString(this.type);
        parcel.writeBundle(this.parameters);
    }

    public AwarenessSnapshot() {
    }
}
