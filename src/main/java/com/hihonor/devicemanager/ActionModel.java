/*
 * Maps one profile action between its JSON names and its fields, and between a parcel and those
 * same fields.
 */
package com.hihonor.devicemanager;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

import unnamed.AwarenessParcelCreator;
import unnamed.BaseModel;

/**
 * The description of one action in a service's profile, as EventModel describes an event. The
 * parcel field order is index, id, description, in-data list, out-data list.
 */
public class ActionModel extends BaseModel implements Parcelable {
    public static final Parcelable.Creator<ActionModel> CREATOR = new AwarenessParcelCreator(4);

    /**
     * The JSON name id differs from the field name, so JSON text must use id for this value.
     */
    @JSONField(name = "id")
    private String actionId;

    @JSONField(name = "index")
    private int index;

    @JSONField(name = "description")
    private String description;

    @JSONField(name = "inDataList")
    private List<Object> inDataList;

    @JSONField(name = "outDataList")
    private List<Object> outDataList;

    /**
     * Reads in exactly the order writeToParcel writes, index first. The two lists come back as
     * ArrayLists of whatever values writeList put in, so a change of order or type on one side
     * breaks the other.
     */
    public ActionModel(Parcel parcel) {
        this.index = parcel.readInt();
        this.actionId = parcel.readString();
        this.description = parcel.readString();
        this.inDataList = parcel.readArrayList(null);
        this.outDataList = parcel.readArrayList(null);
    }

    @Override
    public final String toString() {
        // Shows only index and id; the description and the two data lists are left out.
        return "ActionModel{index=" + index + ", id=" + actionId + "}";
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(this.index);
        dest.writeString(this.actionId);
        dest.writeString(this.description);
        dest.writeList(this.inDataList);
        dest.writeList(this.outDataList);
    }
}
