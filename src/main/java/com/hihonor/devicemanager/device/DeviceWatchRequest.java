package com.hihonor.devicemanager.device;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ModelParcelCreator;

/**
 * The layout matches DeviceUnwatchRequest: id, key, callback, watchType.
 */
public class DeviceWatchRequest implements Parcelable {
    public static final Creator<DeviceWatchRequest> CREATOR = new ModelParcelCreator(4);
    public IBinder callback;
    public String deviceId;
    public String listenerKey;
    public int watchType;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // A null parcel writes nothing.
        if (!(out == null)) {
            out.writeString(this.deviceId);
            out.writeString(this.listenerKey);
            out.writeStrongBinder(this.callback);
            out.writeInt(this.watchType);
        }
    }
}
