/*
 * Parcels a registration of a named service with a callback binder, writing the name first and
 * then the binder.
 */
package com.hihonor.devicemanager.device;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import unnamed.IndexedParcelCreator;

public class ProxyRegisterRequest implements Parcelable {
    public static final Creator<ProxyRegisterRequest> CREATOR = new IndexedParcelCreator(15);
    public IBinder callback;
    public String serviceName;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // When the parcel is null the call does nothing and writes no fields.
        if (!(dest == null)) {
            dest.writeString(this.serviceName);
            dest.writeStrongBinder(this.callback);
        }
    }
}
