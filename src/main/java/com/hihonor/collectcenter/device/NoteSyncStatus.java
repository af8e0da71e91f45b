/*
 * Mutable record of one note sync with a device. It holds the device, the sync time, the current
 * status code, retry and package counters, an operation and an error code. The constructor fills
 * in the device, time and code and sets both counters to zero, while operation and errorCode stay
 * 0 until set. currentCode has a setter but is read only through toString.
 */
package com.hihonor.collectcenter.device;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NoteSyncStatus {
    private DeviceInfo deviceInfo;
    private int operation;
    private int packageNum;
    private int currentCode;
    private long syncTime;
    private int errorCode;
    private int retry;

    public NoteSyncStatus(DeviceInfo deviceInfo, long syncTime, int code) {
        this.deviceInfo = deviceInfo;
        this.syncTime = syncTime;
        this.currentCode = code;
        this.retry = 0;
        this.packageNum = 0;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getOperation() {
        return operation;
    }

    public int getPackageNum() {
        return packageNum;
    }

    public int getRetry() {
        return retry;
    }

    public void setCurrentCode(int currentCode) {
        this.currentCode = currentCode;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setOperation(int operation) {
        this.operation = operation;
    }

    public void setPackageNum(int packageNum) {
        this.packageNum = packageNum;
    }

    public void setRetry(int retry) {
        this.retry = retry;
    }

    @Override
    public String toString() {
        // syncTime is read as epoch milliseconds and shown as month-day and time with
        // milliseconds, in the default time zone. A new formatter is built on each call.
        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm:ss:SSS");
        String tmpTime = formatter.format(new Date(this.syncTime));

        StringBuilder WSB = new StringBuilder();
        WSB.append("SyncStatus{");
        // Calls getSimpleString on deviceInfo, so toString throws a NullPointerException if the
        // device was set to null. operation and errorCode are left out of the text.
        WSB.append("deviceInfo='").append(deviceInfo.getSimpleString()).append('\'');
        WSB.append(", syncTime=").append(tmpTime);
        WSB.append(", packageNum=").append(packageNum);
        WSB.append(", currentCode=").append(currentCode);
        WSB.append(", retry=").append(retry);
        WSB.append('}');
        return WSB.toString();
    }


}
