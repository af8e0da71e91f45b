package com.hihonor.kitassistant.service.result;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The kit assistant service's answer to a permission check. It travels by name, so a name that
 * this side does not know reads back as null.
 */
public enum ResultCode implements Parcelable {
    SUCCESS,
    ERROR_NETWORK,
    ERROR_SERVICE_UNAVAILABLE;

    public static final Creator<ResultCode> CREATOR = new Creator<ResultCode>() {
        @Override
        public ResultCode createFromParcel(Parcel in) {
            String name = in.readString();
            for (ResultCode code : values()) {
                if (code.name().equals(name)) {
                    return code;
                }
            }
            return null;
        }

        @Override
        public ResultCode[] newArray(int size) {
            return new ResultCode[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
    }
}
