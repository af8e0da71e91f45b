// Stand-in for the AI plugin engine voice service's recognition message (outside code, no registry
// serves it): a Parcelable that carries its fields as a Bundle across the binder.
package com.hihonor.aipluginengine.voiceservice.common;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class VoiceKitMessage implements Parcelable {
    public static final Creator<VoiceKitMessage> CREATOR = new Creator<VoiceKitMessage>() {
        @Override
        public VoiceKitMessage createFromParcel(Parcel in) {
            return new VoiceKitMessage(in.readBundle(VoiceKitMessage.class.getClassLoader()));
        }

        @Override
        public VoiceKitMessage[] newArray(int size) {
            return new VoiceKitMessage[size];
        }
    };

    private final Bundle fields;

    public VoiceKitMessage(Bundle fields) {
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
