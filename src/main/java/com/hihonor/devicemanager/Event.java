/*
 * Carries one reported device event: an id, a description, output data keyed by Integer, an
 * attached property list and a report id. It parcels only eventId, eventDesc and outDataList, in
 * that order, so attachedPropertyList and reportId come back unset after a Parcel round trip.
 * fastjson serialisation likewise skips attachedPropertyList.
 */
package com.hihonor.devicemanager;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;
import java.util.Map;

import unnamed.BaseModel;
import unnamed.ModelParcelCreator;

public class Event extends BaseModel implements ISimpleGettableData {
    @JSONField(name = "eventId")
    private String eventId;

    @JSONField(name = "eventDesc")
    private String eventDesc;

    @JSONField(name = "outDataList")
    private Map<Integer, Object> outDataList;

    @JSONField(serialize = false)
    private List<Property> attachedPropertyList;

    @JSONField(name = "reportId")
    private long reportId;

    /**
     * Reads the three fields in exactly the order writeToParcel writes them; changing one side
     * without the other misreads every later field.
     */
    public Event(Parcel parcel) {
        this.eventId = parcel.readString();
        this.eventDesc = parcel.readString();
        this.outDataList = parcel.readHashMap(null);
    }

    public void setReportId(long reportId) {
        this.reportId = reportId;
    }

    public final String getEventId() {
        return this.eventId;
    }

    public static final Parcelable.Creator<Event> CREATOR = new ModelParcelCreator(14);

    @Override
    public final String toString() {
        return "{evtId='" + this.eventId + ", evtDes='" + this.eventDesc + ", outData=" + this.outDataList + ", pList="
                + this.attachedPropertyList + ", rptId=" + this.reportId + "}";
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(this.eventId);
        dest.writeString(this.eventDesc);
        dest.writeMap(this.outDataList);
    }
}
