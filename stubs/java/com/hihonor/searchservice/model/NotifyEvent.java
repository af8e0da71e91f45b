// Stand-in for the search service kit's NotifyEvent (outside code, no registry serves it): an event the search
// service sends; the app reads none of its contents, so it carries none here.
package com.hihonor.searchservice.model;

import android.os.Parcel;
import android.os.Parcelable;

public class NotifyEvent implements Parcelable {
    public static final Parcelable.Creator<NotifyEvent> CREATOR = new Parcelable.Creator<NotifyEvent>() {
        @Override
        public NotifyEvent createFromParcel(Parcel source) {
            return new NotifyEvent();
        }

        @Override
        public NotifyEvent[] newArray(int size) {
            return new NotifyEvent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
