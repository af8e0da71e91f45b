package com.hihonor.devicemanager.device;

import android.os.Parcel;
import android.os.Parcelable;

import com.hihonor.devicemanager.Characteristic;

/**
 * Asks the device manager to read one characteristic of a device: the read side of
 * CharacteristicWriteRequest, with the same leading fields and no value.
 */
public class CharacteristicReadRequest implements Parcelable {
    public String deviceId;
    public Characteristic characteristic;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.deviceId);
        parcel.writeParcelable(this.characteristic, 0);
    }
}
