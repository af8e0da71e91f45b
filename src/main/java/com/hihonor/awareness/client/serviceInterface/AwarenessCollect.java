/*
 * Holds a key, a type and two bundles, and writes them to a Parcel in that order, which the reader
 * built by the creator must follow.
 */
package com.hihonor.awareness.client.serviceInterface;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import unnamed.AwarenessParcelCreator;
import unnamed.MessageFormats;

public class AwarenessCollect implements Parcelable {

    public static final Creator<AwarenessCollect> CREATOR = new AwarenessParcelCreator(9);

    public String key;
    public String type;
    public Bundle parameters;
    public Bundle extras;

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Only key and type appear in the text; both bundles are left out, and
     * MessageFormats.appendPair adds the closing part.
     */
    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("AwarenessCollect{key='");
        stringBuilder.append(this.key);
        stringBuilder.append('\'');
        stringBuilder.append(", type='");
        return MessageFormats.appendPair(this.type, "'}", stringBuilder);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.key);
        parcel.writeString(this.type);
        parcel.writeBundle(this.parameters);
        parcel.writeBundle(this.extras);
    }
}
