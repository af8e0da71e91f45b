// Stand-in for the HONOR ID account SDK's ErrorStatus (outside code, no registry serves it): an error code and its
// text. Field names a and b are the ones its callers use.
package com.hihonor.honorid.core.helper.handler;

import android.os.Parcel;
import android.os.Parcelable;

public class ErrorStatus implements Parcelable {
    public static final Parcelable.Creator<ErrorStatus> CREATOR = new Parcelable.Creator<ErrorStatus>() {
        @Override
        public ErrorStatus createFromParcel(Parcel source) {
            ErrorStatus obj = new ErrorStatus();
            obj.a = source.readInt();
            obj.b = source.readString();
            return obj;
        }

        @Override
        public ErrorStatus[] newArray(int size) {
            return new ErrorStatus[size];
        }
    };

    /** The error code. */
    public int a;
    /** The error text. */
    public String b;

    public ErrorStatus() {
    }

    public ErrorStatus(int code, String reason) {
        this.a = code;
        this.b = reason;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(a);
        dest.writeString(b);
    }

    @Override
    public String toString() {
        return "ErrorStatus{" + a + ", " + b + "}";
    }
}
