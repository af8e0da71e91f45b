/*
 * Parcelable creator for GetAccountStatusUseCase.RequestValues; the values carry no fields, so it
 * ignores the parcel and returns a fresh empty instance.
 */
package com.hihonor.cloudservice.honorid.usecase;

import android.os.Parcel;
import android.os.Parcelable;

public final class GetAccountStatusRequestValuesCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new GetAccountStatusUseCase.RequestValues();
    }

    @Override
    public final Object[] newArray(int i) {
        return new GetAccountStatusUseCase.RequestValues[i];
    }
}
