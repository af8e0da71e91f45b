package com.hihonor.hwddmp.servicebus;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ParcelCreator;

/**
 * A characteristic of a service on a connected device: the service, the characteristic, its value
 * and its property flags.
 */
public class MLCharacteristic implements Parcelable {
    public static final Parcelable.Creator<MLCharacteristic> CREATOR = new ParcelCreator(3);
    public String serviceId;
    public String characteristicId;
    public String value;
    public int property;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.serviceId);
        parcel.writeString(this.characteristicId);
        parcel.writeString(this.value);
        parcel.writeInt(this.property);
    }
}
