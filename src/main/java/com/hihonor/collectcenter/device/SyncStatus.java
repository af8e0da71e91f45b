/*
 * Mutable snapshot of one device's sync. It holds the device, the sync time, the current code,
 * retry and package counts, the state, error and sub codes, operation values and async/syncing
 * flags. Only plain getters and setters act on it, plus a debug toString.
 */
package com.hihonor.collectcenter.device;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.MiscUtils2;

public class SyncStatus {
    private DeviceInfo deviceInfo;
    private int errorCode;
    private int subCode;
    private int syncState;
    private long syncTime;
    private boolean isAsync;
    private boolean isSyncing;
    private int operation;
    private int operationAfterSyncNote;
    private int currentCode;
    private int retry;

    private int packageNum;

    /**
     * retry, packageNum and syncState are set to 0 explicitly. errorCode, subCode, operation and
     * operationAfterSyncNote default to 0, and both flags default to false.
     */
    public SyncStatus(DeviceInfo deviceInfo, long syncTime, int currentCode) {
        this.deviceInfo = deviceInfo;
        this.syncTime = syncTime;
        this.currentCode = currentCode;
        this.retry = 0;
        this.packageNum = 0;
        this.syncState = 0;
    }

    public int getCurrentCode() {
        return this.currentCode;
    }

    public DeviceInfo getDeviceInfo() {
        return this.deviceInfo;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public int getOperation() {
        return this.operation;
    }

    public int getOperationAfterSyncNote() {
        return this.operationAfterSyncNote;
    }

    public int getPackageNum() {
        return this.packageNum;
    }

    public int getRetry() {
        return retry;
    }

    public int getSubCode() {
        return this.subCode;
    }

    public int getSyncState() {
        return syncState;
    }

    public long getSyncTime() {
        return this.syncTime;
    }

    public boolean isAsync() {
        return this.isAsync;
    }

    public boolean isSyncing() {
        return this.isSyncing;
    }

    public void setAsync(boolean isAsync) {
        this.isAsync = isAsync;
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

    public void setOperationAfterSyncNote(int operationAfterSyncNote) {
        this.operationAfterSyncNote = operationAfterSyncNote;
    }

    public void setPackageNum(int packageNum) {
        this.packageNum = packageNum;
    }

    public void setRetry(int retry) {
        this.retry = retry;
    }

    public void setSubCode(int subCode) {
        this.subCode = subCode;
    }

    public void setSyncState(int syncState) {
        this.syncState = syncState;
    }

    public void setSyncTime(long syncTime) {
        this.syncTime = syncTime;
    }

    public void setSyncing(boolean isSyncing) {
        this.isSyncing = isSyncing;
    }

    /**
     * deviceInfo is dereferenced here, so a null device throws NullPointerException. errorCode,
     * subCode, operation and isSyncing are left out of the text. The builder,
     * operationAfterSyncNote and '}' are passed to MiscUtils2.l, which produces the final string.
     */
    @Override
    public String toString() {
        // Date takes milliseconds since the epoch, so syncTime is read in that unit. The pattern
        // prints month-day and time down to milliseconds in the default time zone, with a colon
        // before the milliseconds.
        String formattedTime = new SimpleDateFormat("MM-dd HH:mm:ss:SSS").format(new Date(this.syncTime));
        return MiscUtils2.l(new StringBuilder("SyncStatus{deviceInfo='").append(this.deviceInfo.getSimpleString())
                .append("', syncState=").append(this.syncState).append(", syncTime=").append(formattedTime)
                .append(", isAsync=").append(this.isAsync).append(", packageNum=").append(this.packageNum)
                .append(", currentCode=").append(this.currentCode).append(", retry=").append(this.retry)
                .append(", operationAfterSyncNote="), this.operationAfterSyncNote, '}');
    }
}
