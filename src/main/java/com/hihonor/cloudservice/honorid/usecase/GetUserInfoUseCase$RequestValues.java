/*
 * Carries one string, queryRange, across a Parcel. writeToParcel writes only that string, and
 * CREATOR is the Parcelable creator through which the other side reads it back.
 */
package com.hihonor.cloudservice.honorid.usecase;

import android.os.Parcel;

import com.hihonor.honorid.UseCase$RequestValues;

import unnamed.ModelParcelCreator;

/**
 * Request values of the user info request: the one string it carries.
 */
public class GetUserInfoUseCase$RequestValues extends UseCase$RequestValues {
    public static final Creator<GetUserInfoUseCase$RequestValues> CREATOR = new ModelParcelCreator(27);
    public String queryRange;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The parcel holds this single string and nothing more; Parcel.writeString also accepts a
        // null queryRange.
        parcel.writeString(this.queryRange);
    }
}
