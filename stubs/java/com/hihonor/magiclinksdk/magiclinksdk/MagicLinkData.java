// Stand-in for the MagicLink SDK's MagicLinkData (outside code, no registry serves it): one typed payload exchanged
// with a nearby device.
package com.hihonor.magiclinksdk.magiclinksdk;

import android.os.Parcel;
import android.os.Parcelable;

public class MagicLinkData implements Parcelable {
    public static final Parcelable.Creator<MagicLinkData> CREATOR = new Parcelable.Creator<MagicLinkData>() {
        @Override
        public MagicLinkData createFromParcel(Parcel source) {
            MagicLinkData obj = new MagicLinkData();
            obj.type = source.readInt();
            obj.subType = source.readInt();
            obj.payload = source.createByteArray();
            return obj;
        }

        @Override
        public MagicLinkData[] newArray(int size) {
            return new MagicLinkData[size];
        }
    };

    public int type;
    public int subType;
    public byte[] payload;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeInt(subType);
        dest.writeByteArray(payload);
    }
}
