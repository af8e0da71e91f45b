/*
 * Parcels a property unsubscription as device id, property map, subscriber name and error code.
 * setErrorCode stores the outcome in the last slot. The layout is the same as
 * PropertySubRequest's.
 */
package com.hihonor.devicemanager.device;

import android.os.Parcel;
import android.os.Parcelable;

import com.hihonor.devicemanager.ErrorCode;

import java.util.HashMap;

import unnamed.IndexedParcelCreator;

public class PropertyUnsubRequest implements Parcelable {
    public static final Creator<PropertyUnsubRequest> CREATOR = new IndexedParcelCreator(14);
    public String deviceId;
    public ErrorCode errorCode;
    public HashMap properties;
    public String subscriber;

    @Override
    public final int describeContents() {
        return 0;
    }

    public void setErrorCode(ErrorCode errorCode2) {
        this.errorCode = errorCode2;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // When the parcel is null the call does nothing and writes no fields.
        if (!(dest == null)) {
            dest.writeString(this.deviceId);
            dest.writeMap(this.properties);
            dest.writeString(this.subscriber);
            dest.writeParcelable(this.errorCode, 0);
        }
    }
}
