/*
 * Enumerates the roles a device can take, each with an int roleValue, and lets a role cross a
 * Parcel. It parcels by ordinal, but roleValueMap indexes roles by roleValue, and the two numbers
 * differ: ST_DEVICE is ordinal 3 but roleValue 1 << 3 = 8.
 */
package com.hihonor.devicemanager;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.HashMap;

import unnamed.ParcelFactory;

public enum DeviceRole implements Parcelable {
    /**
     * A default role
     */
    DEFAULT_ROLE(0),

    /**
     * A slave device
     */
    SLAVE_CONTROL_DEVICE(1),

    /**
     * A master device
     */
    MASTER_CONTROL_DEVICE(2),

    /**
     * A ST device
     */
    ST_DEVICE(1 << 3);

    private int roleValue;

    DeviceRole(int roleValue) {
        this.roleValue = roleValue;
    }

    /**
     * Raw map from boxed Integer roleValue to role, filled once by the static block when the enum
     * class initialises.
     */
    public static final HashMap roleValueMap = new HashMap();

    public static final Creator<DeviceRole> CREATOR = new ParcelFactory(29);

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(this.ordinal());
    }

    static {
        DeviceRole[] values = DeviceRole.values();
        for (DeviceRole deviceRole : values) {
            roleValueMap.put(deviceRole.roleValue, deviceRole);
        }
    }
}
