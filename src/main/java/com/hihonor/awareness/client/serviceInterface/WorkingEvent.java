/*
 * Carries a working event's key, type, code, time, level, flags and description, and writes them
 * to a Parcel in that declaration order for the creator's reader to follow.
 */
package com.hihonor.awareness.client.serviceInterface;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ParcelableCreatorByType;

// 工作事件
public class WorkingEvent implements Parcelable
{
    public static final Creator<WorkingEvent> CREATOR = new ParcelableCreatorByType(27);

    public String key;
    public String type;
    public int eventCode;
    public long eventTime;
    public int eventLevel;
    public int eventFlags;
    public String description;

    @Override
    public final int describeContents()
    {
        return 0;
    }

    /**
     * The other fields are public and assigned directly; eventTime is later written as a long.
     */
    public void setEventTime(long eventTime)
    {
        this.eventTime = eventTime;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags)
    {
        parcel.writeString(this.key);
        parcel.writeString(this.type);
        parcel.writeInt(this.eventCode);
        parcel.writeLong(this.eventTime);
        parcel.writeInt(this.eventLevel);
        parcel.writeInt(this.eventFlags);
        parcel.writeString(this.description);
    }
}
