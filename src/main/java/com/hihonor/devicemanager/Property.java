/*
 * Holds one property reading or setting: a string id and a value of any type, plus a reportId that
 * is neither parceled nor read or written as JSON. Parcels carry the id and then the value through
 * writeValue, which throws for value types Parcel cannot marshal.
 */
package com.hihonor.devicemanager;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Objects;

import unnamed.AppUtils3;
import unnamed.BaseModel;
import unnamed.IndexedParcelCreator;

public class Property extends BaseModel implements ISimpleGettableData {
    public static final Parcelable.Creator<Property> CREATOR = new IndexedParcelCreator(10);

    @JSONField(name = "propertyId")
    private String propertyId;

    @JSONField(name = "propertyValue")
    private Object propertyValue;

    @JSONField(serialize = false, deserialize = false, name = "reportId")
    private long reportId;

    public Property(Parcel parcel) {
        this.propertyId = parcel.readString();
        this.propertyValue = parcel.readValue(null);
    }

    /**
     * Fixes the id to the literal switch and stores the given Integer, null included, as the
     * value.
     */
    public Property(Integer switchvalue) {
        this.propertyId = "switch";
        this.propertyValue = switchvalue;
    }

    public final String getPropertyId() {
        return this.propertyId;
    }

    public final Object getPropertyValue() {
        return this.propertyValue;
    }

    public void setReportId(long reportId) {
        this.reportId = reportId;
    }

    public final void setPropertyValue(Object propertyValue) {
        this.propertyValue = propertyValue;
    }

    /**
     * Objects.toString turns a null value into the text null before AppUtils3.maskFirstFiveChars
     * handles it, so that call never receives null.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("{pId=");
        sb.append(this.propertyId);
        sb.append(", pVal=");
        sb.append(AppUtils3.maskFirstFiveChars(Objects.toString(this.propertyValue)));
        sb.append(", rptId=");
        sb.append(this.reportId);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(this.propertyId);
        dest.writeValue(this.propertyValue);
    }
}
