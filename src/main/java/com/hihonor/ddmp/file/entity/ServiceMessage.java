/*
 * Holds one file service message with a slot for each value type, and flattens all the slots into
 * a parcel.
 */
package com.hihonor.ddmp.file.entity;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ParcelableCreatorByType;

/**
 * A message from the file service: its kind, a key and a value of one of several types.
 */
public class ServiceMessage implements Parcelable {
    public static final Parcelable.Creator<ServiceMessage> CREATOR = new ParcelableCreatorByType(1);
    public MessageType messageType;
    public String key;
    public String stringValue;
    public int intValue;
    public long longValue;
    public float floatValue;
    public double doubleValue;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Every slot is written whatever the message kind, so the layout is fixed: a reader takes
        // the kind first, then key, string, int, long, float and double in this order.
        parcel.writeParcelable(this.messageType, flags);
        parcel.writeString(this.key);
        parcel.writeString(this.stringValue);
        parcel.writeInt(this.intValue);
        parcel.writeLong(this.longValue);
        parcel.writeFloat(this.floatValue);
        parcel.writeDouble(this.doubleValue);
    }
}
