// Stand-in for the device manager service SDK's OtaControlRequest (outside code, no registry serves it): a request to
// control a device's software update.
package com.hihonor.devicemanager.ota;

import android.os.Parcel;
import android.os.Parcelable;

import com.hihonor.devicemanager.ErrorCode;

public class OtaControlRequest implements Parcelable {
    public static final Parcelable.Creator<OtaControlRequest> CREATOR = new Parcelable.Creator<OtaControlRequest>() {
        @Override
        public OtaControlRequest createFromParcel(Parcel source) {
            OtaControlRequest obj = new OtaControlRequest();
            obj.deviceId = source.readString();
            obj.controlType = source.readString();
            obj.version = source.readString();
            obj.errorCode = source.readParcelable(ErrorCode.class.getClassLoader());
            obj.extra = source.readString();
            return obj;
        }

        @Override
        public OtaControlRequest[] newArray(int size) {
            return new OtaControlRequest[size];
        }
    };

    public String deviceId;
    public String controlType;
    public String version;
    public ErrorCode errorCode;
    public String extra;
    public String packageName;

    @Override
    public int describeContents() {
        return 0;
    }

    /** packageName is not parcelled. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceId);
        dest.writeString(controlType);
        dest.writeString(version);
        dest.writeParcelable(errorCode, flags);
        dest.writeString(extra);
    }
}
