/*
 * Describes a range of a byte array together with a creation timestamp, flags and optional extra
 * bytes, so it can be parceled for proxy sends.
 */
package com.hihonor.hwddmp.servicebus;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ParcelableCreatorByType;

public class StubMessage implements Parcelable
{

    public static final Creator<StubMessage> CREATOR = new ParcelableCreatorByType(14);
    public byte data[];
    public byte extraData[];
    public int flags;
    public int length;
    public int offset;
    public long timestamp;

    public StubMessage()
    {
        data = null;
        offset = 0;
        length = 0;
        // The timestamp is taken at construction, so it records when the message object was built.
        timestamp = System.currentTimeMillis();
    }

    @Override
    public final int describeContents()
    {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i)
    {
        if(parcel == null)
        {
            return;
        } else
        {
            // Only length bytes of data starting at offset are written, so a sender can point into
            // a larger array without copying.
            parcel.writeByteArray(data, offset, length);
            parcel.writeLong(timestamp);
            parcel.writeInt(flags);
            parcel.writeByteArray(extraData);
            return;
        }
    }
}
