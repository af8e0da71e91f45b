// Stand-in for the search service kit's MultiFileOperationEvent (outside code, no registry serves it): a file change
// the search service reports; the app reads none of its contents, so it carries none here.
package com.hihonor.searchservice.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MultiFileOperationEvent implements Parcelable {
    public static final Parcelable.Creator<MultiFileOperationEvent> CREATOR =
            new Parcelable.Creator<MultiFileOperationEvent>() {
                @Override
                public MultiFileOperationEvent createFromParcel(Parcel source) {
                    return new MultiFileOperationEvent();
                }

                @Override
                public MultiFileOperationEvent[] newArray(int size) {
                    return new MultiFileOperationEvent[size];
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
