/*
 * Rebuilds DeviceFilter objects from a Parcel and supplies typed arrays of them for Parcel's array
 * handling.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.hihonor.devicemanager.DeviceFilter;

public final class DeviceFilterCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        DeviceFilter filter = new DeviceFilter();
        filter.filterType = 3;
        // Reads an int, a byte array and a string in that order, which must match the order the
        // parcel was written.
        filter.filterType = parcel.readInt();
        filter.filterMask = parcel.createByteArray();
        filter.filterName = parcel.readString();
        return filter;
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns an array of nulls of the requested size.
        return new DeviceFilter[size];
    }
}
