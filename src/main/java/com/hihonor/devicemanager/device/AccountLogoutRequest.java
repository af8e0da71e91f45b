package com.hihonor.devicemanager.device;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Asks the device manager service to log the account out; the service answers through callback,
 * a binder of the IAccountLogoutCallback interface.
 */
public class AccountLogoutRequest implements Parcelable {
    public IBinder callback;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeStrongBinder(this.callback);
    }
}
