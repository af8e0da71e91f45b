/*
 * Enumerates file-service events as a Parcelable whose written form is the ordinal followed by a
 * numeric error code.
 */
package com.hihonor.ddmp.file.entity;

import android.os.Parcel;
import android.os.Parcelable;

public enum EventCode implements Parcelable {
    DETACH_EVENT,
    RECONNECT_EVENT,
    REMOVABLE_DEVICE_ARRIVED,
    REMOVABLE_DEVICE_REMOVED;

    public static final Parcelable.Creator<EventCode> CREATOR = new EventCodeCreator();
    /**
     * Starts at SUCCESS's code, 0. Each constant is a single shared instance, so a change to this
     * field is seen by every user of that constant.
     */
    int errorCode = ErrorCode.SUCCESS.getErrorCode();

    EventCode() {
    }

    public final void resolveError() {
        ErrorCode.fromErrorCode(this.errorCode);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The ordinal goes first, so reordering the constants changes which event a written
        // ordinal refers to.
        parcel.writeInt(ordinal());
        parcel.writeInt(this.errorCode);
    }
}
