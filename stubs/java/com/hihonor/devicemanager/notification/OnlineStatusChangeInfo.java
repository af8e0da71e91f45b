// Stand-in for the device manager service SDK's OnlineStatusChangeInfo (outside code, no registry serves it): a
// device going online, offline or changing, and which observers it is for. Field names a to c are the ones its
// callers use.
package com.hihonor.devicemanager.notification;

import android.os.Parcel;
import android.os.Parcelable;

public class OnlineStatusChangeInfo implements Parcelable {
    public static final Parcelable.Creator<OnlineStatusChangeInfo> CREATOR = new Parcelable.Creator<OnlineStatusChangeInfo>() {
        @Override
        public OnlineStatusChangeInfo createFromParcel(Parcel source) {
            return new OnlineStatusChangeInfo(source);
        }

        @Override
        public OnlineStatusChangeInfo[] newArray(int size) {
            return new OnlineStatusChangeInfo[size];
        }
    };

    public OnlineStatusChangeType a;
    public NotificationMatchType b;
    /** The changed detail, for DEVICE_CHANGED. */
    public String c;

    public OnlineStatusChangeInfo(Parcel parcel) {
        a = OnlineStatusChangeType.values()[parcel.readInt()];
        b = NotificationMatchType.values()[parcel.readInt()];
        c = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(a.ordinal());
        dest.writeInt(b.ordinal());
        dest.writeString(c);
    }

    public enum NotificationMatchType {
        MATCH_ALL,
        MATCH_CLOUD,
        MATCH_NEARBY
    }

    public enum OnlineStatusChangeType {
        DEVICE_ONLINE,
        DEVICE_OFFLINE,
        DEVICE_CHANGED
    }
}
