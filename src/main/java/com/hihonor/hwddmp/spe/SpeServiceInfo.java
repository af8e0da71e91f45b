/*
 * Describes one service offered by a device: the device, service type and id, implementing class
 * and package, and a static flag. It crosses process boundaries as a Parcelable and renders as a
 * JSON object in toString.
 */
package com.hihonor.hwddmp.spe;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ParcelableCreatorByType;

public class SpeServiceInfo implements Parcelable {
    public String deviceId;

    public String serviceType;

    public String serviceId;

    public String className;

    public String packageName;

    public boolean isStatic;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        // putOpt skips null values, so unset string fields are simply absent from the output. A
        // JSONException yields an empty string rather than partial text.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("deviceId", this.deviceId);
            jsonObject.putOpt("serviceType", this.serviceType);
            jsonObject.putOpt("serviceId", this.serviceId);
            jsonObject.putOpt("className", this.className);
            jsonObject.putOpt("packageName", this.packageName);
            jsonObject.putOpt("isStatic", this.isStatic);
            return jsonObject.toString();
        } catch (JSONException e) {
            Log.e("SPE", "serialize err");
            return "";
        }
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.deviceId);
        parcel.writeString(this.serviceType);
        parcel.writeString(this.serviceId);
        parcel.writeString(this.className);
        parcel.writeString(this.packageName);
        // The boolean is written as an int, 1 or 0, and readers must take all six values in this
        // same order.
        parcel.writeInt(this.isStatic ? 1 : 0);
    }

    public static final Parcelable.Creator<SpeServiceInfo> CREATOR = new ParcelableCreatorByType(11);
}
