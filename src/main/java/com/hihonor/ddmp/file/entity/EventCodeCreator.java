/*
 * Rebuilds an EventCode from a parcel that holds its ordinal and then an error code, and allocates
 * EventCode arrays for the Parcelable framework.
 */
package com.hihonor.ddmp.file.entity;

import android.os.Parcel;
import android.os.Parcelable;

public final class EventCodeCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int readInt = parcel.readInt();
        EventCode[] values = EventCode.values();
        // Out-of-range ordinals fall back to DETACH_EVENT
        EventCode eventCode = (readInt < 0 || readInt >= values.length)
                ? EventCode.DETACH_EVENT
                : values[readInt];
        // The error code is stored on the shared enum constant, so each later read overwrites it
        // for every holder of that constant.
        eventCode.errorCode = parcel.readInt();
        return eventCode;
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new EventCode[i];
    }
}
