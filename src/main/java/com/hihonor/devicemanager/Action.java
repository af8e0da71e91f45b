/*
 * Describes one device action, with identifiers, input and output ActionData lists, an error code
 * and a cache flag. Fastjson annotations map these fields to JSON keys, and the class also moves
 * across a Parcel. The Parcel constructor and writeToParcel handle the same seven fields in the
 * same order. toString prints them in short form for logs.
 */
package com.hihonor.devicemanager;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseModel;
import unnamed.AwarenessParcelCreator;

public class Action extends BaseModel implements Parcelable {
    @JSONField(name = "actionDescription")
    private String actionDescription;

    @JSONField(name = "actionId")
    private String actionId;

    @JSONField(name = "actionName")
    private String actionName;

    @JSONField(name = "errcode")
    private int errcode;

    /**
     * Both lists start empty rather than null, which the Parcel constructor relies on, because
     * readTypedList fills a list that already exists.
     */
    @JSONField(name = "inData")
    private List<ActionData> inData = new ArrayList<>();

    @JSONField(name = "outData")
    private List<ActionData> outData = new ArrayList<>();

    /**
     * The -1 stays only if nothing assigns a value later; the Parcel constructor always replaces
     * it.
     */
    @JSONField(name = "useCache")
    private int useCache = -1;

    public static final Parcelable.Creator<Action> CREATOR = new AwarenessParcelCreator(2);

    public Action(Parcel parcel) {
        this.actionId = parcel.readString();
        this.actionName = parcel.readString();
        this.actionDescription = parcel.readString();
        parcel.readTypedList(this.inData, ActionData.CREATOR);
        parcel.readTypedList(this.outData, ActionData.CREATOR);
        this.errcode = parcel.readInt();
        this.useCache = parcel.readInt();
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder().append("{actId=").append(this.actionId).append(", actNm=").append(this.actionName).append(", actDes=").append(this.actionDescription).append(", inData=").append(this.inData).append(", outData=").append(this.outData).append(", errCode=").append(this.errcode).append(", useCache=");
        builder.append(this.useCache);
        builder.append('}');
        return builder.toString();
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // Write order must stay in step with the Parcel constructor; swapping inData and outData
        // here would silently swap them on the reading side.
        parcel.writeString(this.actionId);
        parcel.writeString(this.actionName);
        parcel.writeString(this.actionDescription);
        parcel.writeTypedList(this.inData);
        parcel.writeTypedList(this.outData);
        parcel.writeInt(this.errcode);
        parcel.writeInt(this.useCache);
    }
}
