package com.hihonor.devicemanager;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ParcelFactory;

/**
 * The product type of a device, named as the device manager reports it in deviceProductType.
 * Travels as its ordinal.
 */
public enum DeviceProductType implements Parcelable {
    Unknown,
    Phone,
    Watch,
    PC,
    Pad,
    TV,
    TripartiteBleDevice,
    SelfProducedBleDevice;

    public static final Parcelable.Creator<DeviceProductType> CREATOR = new ParcelFactory(27);

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(ordinal());
    }
}
