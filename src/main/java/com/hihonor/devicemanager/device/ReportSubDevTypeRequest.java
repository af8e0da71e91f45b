package com.hihonor.devicemanager.device;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reports the sub-device type of a device to the device manager. Guess at the fields: the
 * device's id and its sub-device type, as the request's name says.
 */
public class ReportSubDevTypeRequest implements Parcelable {
    public String deviceId;
    public String subDevType;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeString(this.deviceId);
        out.writeString(this.subDevType);
    }
}
