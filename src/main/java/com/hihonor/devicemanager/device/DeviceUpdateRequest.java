/*
 * Parcels a device update: id, property map, name, a binder slot that is always null, and an error
 * code. readFromParcel reads the same five slots in the same order, so the two methods must change
 * together.
 */
package com.hihonor.devicemanager.device;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.hihonor.devicemanager.ErrorCode;
import com.hihonor.devicemanager.Property;

import java.util.HashMap;

import unnamed.ModelParcelCreator;

public class DeviceUpdateRequest implements Parcelable {
    public static final Creator<DeviceUpdateRequest> CREATOR = new ModelParcelCreator(1);
    public String deviceId;
    public String deviceName;
    public ErrorCode errorCode;
    public HashMap<String, Property> properties;

    @Override
    public final int describeContents() {
        return 0;
    }

    public void setErrorCode(ErrorCode errorCode2) {
        this.errorCode = errorCode2;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.deviceId);
        dest.writeMap(this.properties);
        dest.writeString(this.deviceName);
        // A null binder fills a fixed slot so the layout keeps five entries; readFromParcel
        // requires this slot to stay null.
        dest.writeStrongBinder((IBinder) null);
        dest.writeParcelable(this.errorCode, 0);
    }

    public final void readFromParcel(Parcel dest) {
        this.deviceId = dest.readString();
        // readHashMap uses Property's class loader so the Property values inside the map can be
        // rebuilt.
        this.properties = dest.readHashMap(Property.class.getClassLoader());
        this.deviceName = dest.readString();
        IBinder iBinder = dest.readStrongBinder();
        // A non-null binder in this slot is refused with ClassCastException, which stops the read
        // before errorCode is set.
        if (iBinder != null) {
            throw new ClassCastException();
        }
        this.errorCode = (ErrorCode) dest.readParcelable(ErrorCode.class.getClassLoader());
    }
}
