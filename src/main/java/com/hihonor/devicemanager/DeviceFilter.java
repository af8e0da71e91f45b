package com.hihonor.devicemanager;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.DeviceFilterCreator;

/**
 * Device filter is used to screen device
 */
public class DeviceFilter implements Parcelable {
    /**
     * Create device filter instance
     */
    public static final Creator<DeviceFilter> CREATOR = new DeviceFilterCreator();

    /**
     * Filter name
     */
    public String filterName;

    /**
     * Filter type
     */
    public int filterType;

    /**
     * Filter mask
     */
    public byte[] filterMask;

    /**
     * Construct device filter with the default type and an empty mask
     *
     * @param creator filter creator
     */
    public DeviceFilter(DeviceFilterCreator creator) {
        // The creator argument is not used. The result has type 3, a three-byte zero mask, and a
        // null filterName.
        filterType = 3;
        filterMask = new byte[3];
    }

    /**
     * Describe the contents of the parcel.
     *
     * @return always 0
     */
    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Write data to parcel
     *
     * @param parcel parcel instance
     * @param flags flags
     */
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // This order (type, mask, name) is the parcel layout, and the reader must follow it. The
        // no-argument constructor leaves filterMask and filterName null and filterType 0.
        parcel.writeInt(filterType);
        parcel.writeByteArray(filterMask);
        parcel.writeString(filterName);
    }

    /**
     * Construct empty device filter
     */
    public DeviceFilter() {}
}
