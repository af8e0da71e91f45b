/*
 * Rebuilds a SubscribeInfo from a Parcel by reading seven ints in a fixed order, which must match
 * the order the writer used.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.hihonor.hwddmp.discover.SubscribeInfo;

public final class SubscribeInfoCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        SubscribeInfo subscribeInfo = new SubscribeInfo();
        subscribeInfo.a = parcel.readInt();
        int readInt = parcel.readInt();
        // An out-of-range index, such as -1 or a value past the table length, leaves the field at
        // its default instead of throwing.
        if (readInt >= 0 && readInt < MiscUtils2.copyFirstValues(2).length) {
            subscribeInfo.b = MiscUtils2.copyFirstValues(2)[readInt];
        }
        int readInt2 = parcel.readInt();
        // The same bounds check applies to the DiscoveryMode constants. The int is read either
        // way, so later fields stay aligned.
        if (readInt2 >= 0 && readInt2 < DiscoveryMode.values().length) {
            subscribeInfo.c = DiscoveryMode.values()[readInt2];
        }
        int readInt3 = parcel.readInt();
        if (readInt3 >= 0 && readInt3 < MiscUtils2.copyFirstValues(5).length) {
            subscribeInfo.d = MiscUtils2.copyFirstValues(5)[readInt3];
        }
        int readInt4 = parcel.readInt();
        if (readInt4 >= 0 && readInt4 < ChannelType.values().length) {
            subscribeInfo.e = ChannelType.values()[readInt4];
        }
        // A flag is true only when the int is exactly 1. Any other value reads as false.
        subscribeInfo.f = parcel.readInt() == 1;
        subscribeInfo.g = parcel.readInt() == 1;
        return subscribeInfo;
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new SubscribeInfo[i];
    }
}
