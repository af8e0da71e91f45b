/*
 * Rebuilds PropertyModel.InnerValue from a Parcel by reading the value and then the description,
 * the same order InnerValue.writeToParcel uses, and supplies typed arrays of it.
 */
package com.hihonor.devicemanager;

import android.os.Parcel;
import android.os.Parcelable;

public final class PropertyInnerValueCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        PropertyModel.InnerValue innerValue = new PropertyModel.InnerValue();
        Object livevalue = parcel.readValue(PropertyModel.InnerValue.class.getClassLoader());
        innerValue.value = livevalue;
        String vstring = parcel.readString();
        innerValue.description = vstring;
        return innerValue;
    }

    @Override
    public final Object[] newArray(int size) {
        return new PropertyModel.InnerValue[size];
    }
}
