/*
 * Use case that wipes stored account data. execute clears three named stores through
 * EncryptVersionStore, then removes every key from the AccountPrefs preferences. The generic
 * execute casts its argument to the nested RequestValues, which carries no data, so a request only
 * triggers the work. No result is passed back.
 */
package com.hihonor.cloudservice.honorid.usecase;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;

import com.hihonor.honorid.UseCase$RequestValues;

import unnamed.AccountPrefs;
import unnamed.EncryptVersionStore;
import unnamed.HonorIdUseCase;

/**
 * Removes the stored account files and clears the account preferences.
 */
public class ClearDataUseCase extends HonorIdUseCase {
    public final Context context;

    public ClearDataUseCase(Context context) {
        this.context = context;
    }

    @Override
    public void execute(UseCase$RequestValues requestValues) {
        // Any other RequestValues subtype makes this cast throw ClassCastException.
        execute((RequestValues) requestValues);
    }

    public void execute(RequestValues requestValues) {
        EncryptVersionStore.clearStore(this.context, "accounts.xml");
        EncryptVersionStore.clearStore(this.context, "settings.properties");
        EncryptVersionStore.clearStore(this.context, "HonorAccount");
        SharedPreferences.Editor editor = AccountPrefs.getInstance(this.context).prefs.edit();
        if (editor != null) {
            // apply writes asynchronously, so the cleared preferences may not be on disk yet when
            // execute returns.
            editor.clear().apply();
        }
    }

    public static final class RequestValues extends UseCase$RequestValues {
        public static final Parcelable.Creator<RequestValues> CREATOR = new ClearDataRequestValuesCreator();

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel parcel, int i) {
        }
    }
}
