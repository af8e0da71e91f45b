// Stand-in for the AI plugin engine voice service's operation result (outside code, no registry
// serves it): a Parcelable that carries its fields as a Bundle across the binder.
package com.hihonor.aipluginengine.voiceservice.common;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class VoicekitCallbackInfo implements Parcelable {
    public static final Creator<VoicekitCallbackInfo> CREATOR = new Creator<VoicekitCallbackInfo>() {
        @Override
        public VoicekitCallbackInfo createFromParcel(Parcel in) {
            return new VoicekitCallbackInfo(in.readBundle(VoicekitCallbackInfo.class.getClassLoader()));
        }

        @Override
        public VoicekitCallbackInfo[] newArray(int size) {
            return new VoicekitCallbackInfo[size];
        }
    };

    private final Bundle fields;

    public VoicekitCallbackInfo(Bundle fields) {
        this.fields = fields == null ? new Bundle() : fields;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(fields);
    }
}
