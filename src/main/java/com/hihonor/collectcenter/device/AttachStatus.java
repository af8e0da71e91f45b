/*
 * Records the progress of attaching one device: the DeviceInfo, a status code, an error code, a
 * retry count and the start time, all plain values with getters and setters and no checks on them.
 */
package com.hihonor.collectcenter.device;

public class AttachStatus {
    private DeviceInfo deviceInfo;
    private int attachStatus;
    private int errorCode;
    /**
     * Starts at 0, and nothing here increments it, so callers must read it and set it themselves.
     */
    private int retry;
    private long startTime;

    /**
     * errorCode is not set here and stays 0 until setErrorCode is called.
     */
    public AttachStatus(DeviceInfo deviceInfo, int attachStatus, long startTime) {
        this.deviceInfo = deviceInfo;
        this.attachStatus = attachStatus;
        this.startTime = startTime;
        retry = 0;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public int getAttachStatus() {
        return attachStatus;
    }

    public void setAttachStatus(int attachStatus) {
        this.attachStatus = attachStatus;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getRetry() {
        return retry;
    }

    public void setRetry(int retry) {
        this.retry = retry;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public String toString() {
        // Includes deviceInfo through its own toString.
        return "AttachStatus{" +
                "deviceInfo=" + deviceInfo +
                ", attachStatus=" + attachStatus +
                ", errorCode=" + errorCode +
                ", retry=" + retry +
                ", startTime=" + startTime +
                '}';
    }
}
