/*
 * Holds one indexed value of an Action. It also carries a property id that fastjson skips but that
 * still travels across a Parcel alongside the index and the value.
 */
package com.hihonor.devicemanager;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import unnamed.BaseModel;
import unnamed.AwarenessParcelCreator;

public class ActionData extends BaseModel implements Parcelable {
    @JSONField(name = "index")
    private int index;

    @JSONField(deserialize = false, serialize = false)
    private String propertyId = "";

    @JSONField(name = "value")
    private Object value;

    public static final Parcelable.Creator<ActionData> CREATOR = new AwarenessParcelCreator(3);

    public ActionData(Parcel parcel) {
        this.index = parcel.readInt();
        this.propertyId = parcel.readString();
        // readValue uses this class's loader to resolve any Parcelable or Serializable stored in
        // value.
        this.value = parcel.readValue(getClass().getClassLoader());
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        return "{idx=" + this.index + ", pId='" + this.propertyId + ", pVal=" + this.value + "}";
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.index);
        parcel.writeString(this.propertyId);
        // writeValue accepts only types that a Parcel supports and throws at runtime for any other
        // type.
        parcel.writeValue(this.value);
    }
}
