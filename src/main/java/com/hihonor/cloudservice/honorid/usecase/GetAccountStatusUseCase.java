/*
 * Queries the account-status content provider, reads the accountstatus column of the first row,
 * and hands it to the callback in a Bundle under the same key. Query and read failures are logged
 * and swallowed, and the callback still gets onSuccess, with a null status when the provider is
 * absent, returns no rows, or throws.
 */
package com.hihonor.cloudservice.honorid.usecase;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.hihonor.honorid.UseCase$RequestValues;

import unnamed.AppLogger2;
import unnamed.HonorIdUseCase;

/**
 * Reads the account status from the account provider and reports it to the callback.
 */
public class GetAccountStatusUseCase extends HonorIdUseCase {
    public final Context context;

    public GetAccountStatusUseCase(Context context) {
        this.context = context;
    }

    @Override
    public void execute(UseCase$RequestValues requestValues) {
        execute((RequestValues) requestValues);
    }

    public void execute(RequestValues requestValues) {
        AppLogger2.infoIf("GetAccountStatusUseCase", "GetAccountStatusUseCase", true);
        Bundle bundle = new Bundle();
        ContentResolver contentResolver = this.context.getContentResolver();
        Uri parse = Uri.parse("content://com.hihonor.id.api.provider/honor_id_account_status");
        Cursor cursor = null;
        String accountStatus = null;
        try {
            // A null projection asks for all columns; a null cursor leaves the status null.
            cursor = contentResolver.query(parse, null, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // A missing column gives index -1. Any exception from reading it falls into
                    // the catch blocks below and leaves the status null.
                    accountStatus = cursor.getString(cursor.getColumnIndex("accountstatus"));
                }
            }
        } catch (RuntimeException unused) {
            AppLogger2.error("GetAccountStatusUseCase", "RuntimeException");
        } catch (Exception unused2) {
            AppLogger2.error("GetAccountStatusUseCase", "Exception");
        } finally {
            // Closing in finally releases the cursor on the success path and on both exception
            // paths.
            if (cursor != null) {
                cursor.close();
            }
        }
        // A null status is stored as-is, so the caller sees the key present with a null value.
        bundle.putString("accountstatus", accountStatus);
        callback.onSuccess(bundle);
    }

    public static final class RequestValues extends UseCase$RequestValues {
        public static final Parcelable.Creator<RequestValues> CREATOR = new GetAccountStatusRequestValuesCreator();

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel parcel, int i) {
        }
    }
}
