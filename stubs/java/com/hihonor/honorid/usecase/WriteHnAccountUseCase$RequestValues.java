// Stand-in for the HONOR ID account SDK's request of WriteHnAccountUseCase (outside code, no registry serves it): the
// account data to write, parcelled as one string.
package com.hihonor.honorid.usecase;

import android.os.Parcel;
import android.os.Parcelable;

import com.hihonor.honorid.UseCase$RequestValues;

public class WriteHnAccountUseCase$RequestValues extends UseCase$RequestValues {
    public static final Parcelable.Creator<WriteHnAccountUseCase$RequestValues> CREATOR =
            new Parcelable.Creator<WriteHnAccountUseCase$RequestValues>() {
                @Override
                public WriteHnAccountUseCase$RequestValues createFromParcel(Parcel source) {
                    WriteHnAccountUseCase$RequestValues values = new WriteHnAccountUseCase$RequestValues();
                    values.accountData = source.readString();
                    return values;
                }

                @Override
                public WriteHnAccountUseCase$RequestValues[] newArray(int size) {
                    return new WriteHnAccountUseCase$RequestValues[size];
                }
            };

    public String accountData;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accountData);
    }
}
