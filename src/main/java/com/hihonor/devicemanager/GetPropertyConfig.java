/*
 * Holds options for a property read, a maximum waiting time and a flag byte, and parcels them as a
 * long followed by a byte.
 */
package com.hihonor.devicemanager;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import unnamed.ModelParcelCreator;

public class GetPropertyConfig implements Parcelable {
    public long propertyGetMaxWaitingTime;

    public byte propertyFlag;

    public void setPropertyGetMaxWaitingTime(long propertyGetMaxWaitingTime) {
        this.propertyGetMaxWaitingTime = propertyGetMaxWaitingTime;
    }

    public static final Parcelable.Creator<GetPropertyConfig> CREATOR = new ModelParcelCreator(25);

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Any reader must take the long before the byte to match this order.
     */
    @Override
    public final void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeLong(propertyGetMaxWaitingTime);
        dest.writeByte(propertyFlag);
    }
}
