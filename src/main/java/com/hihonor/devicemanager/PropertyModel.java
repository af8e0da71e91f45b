/*
 * Describes one property in a service model: id, type, description, numeric bounds, maximum
 * length, default value, access, and a list of allowed values. Each allowed value is an InnerValue
 * that pairs a value with its description. Parcel order differs from field order, so the
 * constructor and writeToParcel have to be kept in step by hand. InnerValue parcels through
 * PropertyInnerValueCreator.
 */
package com.hihonor.devicemanager;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

import unnamed.BaseModel;
import unnamed.IndexedParcelCreator;

public class PropertyModel extends BaseModel implements Parcelable {
    @JSONField(name = "id")
    private String propertyId;

    @JSONField(name = "index")
    private int index;

    @JSONField(name = "type")
    private String type;

    @JSONField(name = "description")
    private String description;

    @JSONField(name = "minValue")
    private int minValue;

    @JSONField(name = "maxValue")
    private int maxValue;

    @JSONField(name = "maxLength")
    private int maxLength;

    @JSONField(name = "defaultValue")
    private Object defaultValue;

    @JSONField(name = "valueList")
    private List<InnerValue> innerValidValues;

    @JSONField(name = "access")
    private int access;

    public static final Creator<PropertyModel> CREATOR = new IndexedParcelCreator(12);

    /**
     * Reads id, valid values, default, description, index, access, type, min, max and max length,
     * the exact sequence that writeToParcel writes. Moving any single read misplaces everything
     * after it; swapping index and access, for example, would silently exchange the two ints.
     */
    public PropertyModel(Parcel parcel) {
        this.propertyId = parcel.readString();
        this.innerValidValues = parcel.readArrayList(InnerValue.class.getClassLoader());
        this.defaultValue = parcel.readValue(getClass().getClassLoader());
        this.description = parcel.readString();
        this.index = parcel.readInt();
        this.access = parcel.readInt();
        this.type = parcel.readString();
        this.minValue = parcel.readInt();
        this.maxValue = parcel.readInt();
        this.maxLength = parcel.readInt();
    }

    /**
     * Value and description are package-private so that PropertyInnerValueCreator, in the same
     * package, can set them directly.
     */
    public static class InnerValue extends BaseModel implements Parcelable {
        @JSONField(name = "value")
        Object value;

        @JSONField(name = "description")
        String description;

        public static final Creator<InnerValue> CREATOR = new PropertyInnerValueCreator();

        @Override
        public final String toString() {
            return "{val=" + this.value + "}";
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(@NonNull Parcel dest, int flags) {
            dest.writeValue(this.value);
            dest.writeString(this.description);
        }
    }

    @Override
    public final String toString() {
        return "{pId=" + this.propertyId + ", defVal=" + this.defaultValue + '}';
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(this.propertyId);
        // writeList stores each InnerValue as a Parcelable together with its class name, and
        // readArrayList with InnerValue's class loader uses that name to find its CREATOR again.
        dest.writeList(this.innerValidValues);
        dest.writeValue(this.defaultValue);
        dest.writeString(this.description);
        dest.writeInt(this.index);
        dest.writeInt(this.access);
        dest.writeString(this.type);
        dest.writeInt(this.minValue);
        dest.writeInt(this.maxValue);
        dest.writeInt(this.maxLength);
    }
}
