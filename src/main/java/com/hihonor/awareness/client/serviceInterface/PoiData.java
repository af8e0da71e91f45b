/*
 * Holds a point of interest's name, three category levels and its coordinates, written to a Parcel
 * as four strings followed by two doubles.
 */
package com.hihonor.awareness.client.serviceInterface;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.IndexedParcelCreator;

/**
 * POI数据
 */
public class PoiData implements Parcelable {
    public static final Creator<PoiData> CREATOR = new IndexedParcelCreator(5);

    /**
     * The fields are public and there is no explicit constructor, so a new instance starts with
     * null strings and zero coordinates until they are filled in.
     */
    public String poiName;
    public String bigCategory;
    public String midCategory;
    public String subCategory;
    public double latitude;
    public double longitude;

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * For poiName Cafe, all categories null, latitude 1.5 and longitude 2.0, this gives
     * POIData{poiName='Cafe', bigCategory='null', midCategory='null', subCategory='null',
     * latitude=1.5, longitude=2.0}.
     */
    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("POIData{poiName='");
        stringBuilder.append(this.poiName);
        stringBuilder.append('\'');
        stringBuilder.append(", bigCategory='");
        stringBuilder.append(this.bigCategory);
        stringBuilder.append('\'');
        stringBuilder.append(", midCategory='");
        stringBuilder.append(this.midCategory);
        stringBuilder.append('\'');
        stringBuilder.append(", subCategory='");
        stringBuilder.append(this.subCategory);
        stringBuilder.append('\'');
        stringBuilder.append(", latitude=");
        stringBuilder.append(this.latitude);
        stringBuilder.append(", longitude=");
        stringBuilder.append(this.longitude);
        stringBuilder.append('}');
        return stringBuilder.toString();
    }

    /**
     * The reader built by the creator must take the strings first, then latitude before longitude.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.poiName);
        parcel.writeString(this.bigCategory);
        parcel.writeString(this.midCategory);
        parcel.writeString(this.subCategory);
        parcel.writeDouble(this.latitude);
        parcel.writeDouble(this.longitude);
    }
}
