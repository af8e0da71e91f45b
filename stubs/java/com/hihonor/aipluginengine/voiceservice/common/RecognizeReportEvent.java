// Stand-in for the AI plugin engine voice service's recognition report event (outside code, no registry
// serves it): a Parcelable that carries its fields as a Bundle across the binder.
package com.hihonor.aipluginengine.voiceservice.common;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class RecognizeReportEvent implements Parcelable {
    public static final Creator<RecognizeReportEvent> CREATOR = new Creator<RecognizeReportEvent>() {
        @Override
        public RecognizeReportEvent createFromParcel(Parcel in) {
            return new RecognizeReportEvent(in.readBundle(RecognizeReportEvent.class.getClassLoader()));
        }

        @Override
        public RecognizeReportEvent[] newArray(int size) {
            return new RecognizeReportEvent[size];
        }
    };

    private final Bundle fields;

    public RecognizeReportEvent(Bundle fields) {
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
