/*
 * Carries a property read for one device: property name and map, extra options, flags, a request
 * config and a result error code. writeToParcel and readFromParcel share one seven-slot order: id,
 * properties, extras, name, flags, config, error code. A new field must go in both methods at the
 * same place.
 */
package com.hihonor.devicemanager.device;

import android.os.Parcel;
import android.os.Parcelable;

import com.hihonor.devicemanager.ErrorCode;
import com.hihonor.devicemanager.GetPropertyConfig;
import com.hihonor.devicemanager.Property;

import java.util.HashMap;

import unnamed.IndexedParcelCreator;

public class PropertyGetRequest implements Parcelable {
    public static final Creator<PropertyGetRequest> CREATOR = new IndexedParcelCreator(11);
    public String deviceId;
    public HashMap extras;
    public int flags;
    public ErrorCode errorCode;
    public String propertyName;
    public HashMap properties;
    public GetPropertyConfig requestConfig;

    @Override
    public final int describeContents() {
        return 0;
    }

    public void setErrorCode(ErrorCode errorCode2) {
        this.errorCode = errorCode2;
    }

    public void setRequestConfig(GetPropertyConfig requestConfig2) {
        this.requestConfig = requestConfig2;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags2) {
        dest.writeString(this.deviceId);
        dest.writeMap(this.properties);
        dest.writeMap(this.extras);
        dest.writeString(this.propertyName);
        dest.writeInt(this.flags);
        dest.writeParcelable(this.requestConfig, 0);
        dest.writeParcelable(this.errorCode, 0);
    }

    public final void readFromParcel(Parcel dest) {
        this.deviceId = dest.readString();
        // properties is read with Property's class loader, as is extras below.
        this.properties = dest.readHashMap(Property.class.getClassLoader());
        // readMap adds entries into the map already held in extras and does not create one, so
        // extras must already hold a map before reading.
        dest.readMap(this.extras, Property.class.getClassLoader());
        this.propertyName = dest.readString();
        this.flags = dest.readInt();
        // Config and error code are read last and come back null if null was written.
        this.requestConfig = (GetPropertyConfig) dest.readParcelable(GetPropertyConfig.class.getClassLoader());
        this.errorCode = (ErrorCode) dest.readParcelable(ErrorCode.class.getClassLoader());
    }
}
