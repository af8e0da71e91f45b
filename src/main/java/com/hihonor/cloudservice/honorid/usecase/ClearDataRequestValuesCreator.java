/*
 * Parcelable creator for ClearDataUseCase.RequestValues; because the values carry no fields, it
 * reads nothing from the parcel and returns a new empty instance.
 */
package com.hihonor.cloudservice.honorid.usecase;

import android.os.Parcel;
import android.os.Parcelable;

public final class ClearDataRequestValuesCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ClearDataUseCase.RequestValues();
    }

    @Override
    public final Object[] newArray(int i) {
        return new ClearDataUseCase.RequestValues[i];
    }
}
