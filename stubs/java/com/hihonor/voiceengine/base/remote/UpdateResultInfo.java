// Stand-in for the voice engine's capability update result (outside code, no registry serves
// it): a Parcelable with the field order that the app's own binder code reads it in.
package com.hihonor.voiceengine.base.remote;

import android.os.Parcel;
import android.os.Parcelable;

public class UpdateResultInfo implements Parcelable {
    public static final Creator<UpdateResultInfo> CREATOR = new Creator<UpdateResultInfo>() {
        @Override
        public UpdateResultInfo createFromParcel(Parcel in) {
            UpdateResultInfo info = new UpdateResultInfo();
            info.success = in.readBoolean();
            info.resultCode = in.readInt();
            info.message = in.readString();
            info.version = in.readString();
            return info;
        }

        @Override
        public UpdateResultInfo[] newArray(int size) {
            return new UpdateResultInfo[size];
        }
    };

    public boolean success;
    public int resultCode;
    public String message;
    public String version;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBoolean(success);
        dest.writeInt(resultCode);
        dest.writeString(message);
        dest.writeString(version);
    }
}
