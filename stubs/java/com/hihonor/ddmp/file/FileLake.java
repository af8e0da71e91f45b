// Stand-in for the distributed file (ddmp) SDK's FileLake (outside code, no registry serves it): a remote device's
// file volume once attached. Field names b and e are the ones its callers use.
package com.hihonor.ddmp.file;

import android.os.Parcel;
import android.os.Parcelable;

public class FileLake implements Parcelable {
    public static final Parcelable.Creator<FileLake> CREATOR = new Parcelable.Creator<FileLake>() {
        @Override
        public FileLake createFromParcel(Parcel source) {
            return new FileLake(source);
        }

        @Override
        public FileLake[] newArray(int size) {
            return new FileLake[size];
        }
    };

    /** Node id of the device the volume belongs to. */
    public String b;
    /** Local path the volume is attached at. */
    public String e;

    public FileLake(Parcel parcel) {
        b = parcel.readString();
        e = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(b);
        dest.writeString(e);
    }
}
