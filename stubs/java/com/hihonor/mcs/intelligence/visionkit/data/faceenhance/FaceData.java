// Stand-in for the vision kit's face data passed to the face enhance engine (outside code, no
// registry serves it): a Parcelable that travels in the request Bundle.
package com.hihonor.mcs.intelligence.visionkit.data.faceenhance;

import android.os.Parcel;
import android.os.Parcelable;

public class FaceData implements Parcelable {
    public static final Creator<FaceData> CREATOR = new Creator<FaceData>() {
        @Override
        public FaceData createFromParcel(Parcel in) {
            return new FaceData();
        }

        @Override
        public FaceData[] newArray(int size) {
            return new FaceData[size];
        }
    };

    /** Reads one element of a Parcelable list back as FaceData. */
    public static FaceData a(Parcelable parcelable) {
        return (FaceData) parcelable;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
