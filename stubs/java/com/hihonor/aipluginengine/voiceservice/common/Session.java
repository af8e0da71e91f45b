// Stand-in for the AI plugin engine voice service's dialog session (outside code, no registry
// serves it): a Parcelable that carries its fields as a Bundle across the binder.
package com.hihonor.aipluginengine.voiceservice.common;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class Session implements Parcelable {
    public static final Creator<Session> CREATOR = new Creator<Session>() {
        @Override
        public Session createFromParcel(Parcel in) {
            return new Session(in.readBundle(Session.class.getClassLoader()));
        }

        @Override
        public Session[] newArray(int size) {
            return new Session[size];
        }
    };

    private final Bundle fields;

    public Session(Bundle fields) {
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
