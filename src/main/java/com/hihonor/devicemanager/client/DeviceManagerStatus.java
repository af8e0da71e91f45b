/*
 * Lists the device manager's result statuses, each with a numeric code and a message, and makes
 * them parcelable so a status can cross a binder call. A static block builds a code-to-status
 * lookup once at class load.
 */
package com.hihonor.devicemanager.client;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

import unnamed.ParcelFactory;

public enum DeviceManagerStatus implements Parcelable {
    SUCCESS(0, "SUCCESS"),
    SERVICE_NOT_CONNECT(1, "SERVICE_NOT_CONNECT"),
    INVALID_ARGUMENT(2, "INVALID_ARGUMENT"),
    PERMISSION_DENIED(3, "PERMISSION_DENIED"),
    ALREADY_REGISTERED(4, "ALREADY_REGISTERED"),
    NO_DEVICE_CONNECTED_ERROR(5, "NO_DEVICE_CONNECTED_ERROR"),
    CALLBACK_NOT_REGISTERED(6, "CALLBACK_NOT_REGISTERED"),
    REMOTE_EXCEPTION(7, "REMOTE_EXCEPTION"),
    NO_DEVICE_EXCEPTION(8, "NO_DEVICE_EXCEPTION"),
    NOT_INITIALIZED(9, "NOT_INITIALIZED"),
    HTTPS_NOT_INITIALIZED(10, "HTTPS_NOT_INITIALIZED"),
    NETWORK_ERROR(11, "NETWORK_ERROR"),
    IO_EXCEPTION(12, "IO_EXCEPTION"),
    JSON_EXCEPTION(12, "JSON_EXCEPTION"),
    UNKNOWN_ERROR(100, "UNKNOWN_ERROR");
    
    /**
     * Maps each numeric code to its status. IO_EXCEPTION and JSON_EXCEPTION share code 12, so the
     * later put wins and 12 looks up JSON_EXCEPTION.
     */
    public static final HashMap<Integer, DeviceManagerStatus> errorCodeMap;
    public static final Creator<DeviceManagerStatus> CREATOR = new ParcelFactory(25);
    private int errorCode;
    private String errorMsg;

    static {
        errorCodeMap = new HashMap<>();
        for (DeviceManagerStatus errorStatus : values()) {
            errorCodeMap.put(Integer.valueOf(errorStatus.errorCode), errorStatus);
        }
    }

    DeviceManagerStatus(int errorCode2, String errorMsg2) {
        this.errorCode = errorCode2;
        this.errorMsg = errorMsg2;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // Only the ordinal is written, not errorCode, so the value written depends on declaration
        // order. For example, UNKNOWN_ERROR goes out as 14, not 100, and reordering or inserting
        // constants changes the written value.
        out.writeInt(ordinal());
    }
}
