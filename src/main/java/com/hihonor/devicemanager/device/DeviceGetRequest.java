/*
 * Parcels a device query as a filter, a session id and the caller's package name, written in that
 * order; setFilter is the only setter.
 */
package com.hihonor.devicemanager.device;

import android.os.Parcel;
import android.os.Parcelable;

import com.hihonor.devicemanager.DeviceFilter;

import unnamed.ParcelFactory;

public class DeviceGetRequest implements Parcelable {
    public static final Creator<DeviceGetRequest> CREATOR = new ParcelFactory(15);
    public String callerPackage;
    public DeviceFilter filter;
    public String sessionId;

    @Override
    public final int describeContents() {
        return 0;
    }

    public void setFilter(DeviceFilter filter2) {
        this.filter = filter2;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The filter is written with the caller's flags, while the other nested parcelables in
        // these requests are written with 0.
        parcel.writeParcelable(this.filter, flags);
        parcel.writeString(this.sessionId);
        parcel.writeString(this.callerPackage);
    }
}
