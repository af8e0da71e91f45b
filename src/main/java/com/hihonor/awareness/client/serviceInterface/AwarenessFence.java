/*
 * Describes a fence by key, type, parameters, an optional time window and a current state, and
 * writes all six to a Parcel. create fills the first three and leaves the window and state null,
 * and setState fills in the state later.
 */
package com.hihonor.awareness.client.serviceInterface;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.time.LocalDateTime;

import unnamed.AwarenessParcelCreator;
import unnamed.MiscUtils;

/**
 * 围栏
 */
public class AwarenessFence implements Parcelable {
    public static final Creator<AwarenessFence> CREATOR = new AwarenessParcelCreator(10);

    public String key;
    public String type;
    public Bundle parameters;
    public LocalDateTime startTime;
    public LocalDateTime endTime;
    public FenceState state;

    public static AwarenessFence create(String key, String type, Bundle parameters) {
        AwarenessFence fence = new AwarenessFence();
        fence.key = key;
        fence.type = type;
        fence.parameters = parameters;
        fence.startTime = null;
        fence.endTime = null;
        return fence;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public void setState(FenceState state) {
        this.state = state;
    }

    /**
     * Only key and type are shown; the parameters, times and state are left out.
     */
    @Override
    public final String toString() {
        return MiscUtils.appendStringAndChar(
                new StringBuilder("Fence{k='").append(key).append("',t='"), type, '}');
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.key);
        parcel.writeString(this.type);
        parcel.writeBundle(this.parameters);
        // The LocalDateTime values go through Java serialization, in start-then-end order.
        parcel.writeSerializable(this.startTime);
        parcel.writeSerializable(this.endTime);
        // A null state, as create leaves it, is still written as a null marker, so the field order
        // stays fixed for the reader.
        parcel.writeParcelable(this.state, flags);
    }
}
