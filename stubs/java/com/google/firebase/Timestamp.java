// Stand-in for Firebase Firestore's Timestamp (outside code; the firestore SDK is not served by the registry): a point
// in time as seconds and nanoseconds since the epoch, parcelled in that order.
package com.google.firebase;

import android.os.Parcel;
import android.os.Parcelable;

public class Timestamp implements Parcelable {
    public static final Parcelable.Creator<Timestamp> CREATOR = new Parcelable.Creator<Timestamp>() {
        @Override
        public Timestamp createFromParcel(Parcel source) {
            return new Timestamp(source);
        }

        @Override
        public Timestamp[] newArray(int size) {
            return new Timestamp[size];
        }
    };

    private final long seconds;
    private final int nanoseconds;

    public Timestamp(Parcel parcel) {
        seconds = parcel.readLong();
        nanoseconds = parcel.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(seconds);
        dest.writeInt(nanoseconds);
    }
}
