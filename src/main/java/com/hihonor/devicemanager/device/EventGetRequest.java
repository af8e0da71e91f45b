/*
 * Sends a device ID and two maps to the device manager as one parcel, in the order device ID,
 * params, events.
 */
package com.hihonor.devicemanager.device;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

import unnamed.ModelParcelCreator;

/**
 * Asks the device manager for the events of a device. Slots: deviceId, params, events.
 */
public class EventGetRequest implements Parcelable {
    public static final Creator<EventGetRequest> CREATOR = new ModelParcelCreator(15);
    public String deviceId;
    /**
     * Both maps start empty, so writeToParcel writes an empty map rather than null when the caller
     * adds nothing.
     */
    public HashMap params = new HashMap();
    public HashMap events = new HashMap();

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeString(this.deviceId);
        out.writeMap(this.params);
        out.writeMap(this.events);
    }
}
