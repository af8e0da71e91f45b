/*
 * Describes an event in a service model, namely an id, an index, a description and an output data
 * list, mapped from the JSON names id, index, description and outDataList. It crosses a Parcel as
 * index, id, description and then the list.
 */
package com.hihonor.devicemanager;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

import unnamed.BaseModel;
import unnamed.ModelParcelCreator;

public class EventModel extends BaseModel implements Parcelable {
    @JSONField(name = "id")
    private String eventId;

    @JSONField(name = "index")
    private int index;

    @JSONField(name = "description")
    private String description;

    @JSONField(name = "outDataList")
    private List<Object> outDataList;

    /**
     * Read order mirrors writeToParcel, index first. readArrayList returns null where a null list
     * was written, since writeList marks null with -1.
     */
    public EventModel(Parcel parcel) {
        this.index = parcel.readInt();
        this.eventId = parcel.readString();
        this.description = parcel.readString();
        this.outDataList = parcel.readArrayList(null);
    }

    public static final Parcelable.Creator<EventModel> CREATOR = new ModelParcelCreator(16);

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(this.index);
        dest.writeString(this.eventId);
        dest.writeString(this.description);
        dest.writeList(this.outDataList);
    }
}
