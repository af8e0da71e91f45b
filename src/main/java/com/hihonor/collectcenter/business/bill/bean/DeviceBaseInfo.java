/*
 * Carries the device model and system version strings, set through the constructor in public
 * fields.
 */
package com.hihonor.collectcenter.business.bill.bean;

/**
 * 发送请求的设备信息
 */
public class DeviceBaseInfo {
    public String deviceModel;
    public String sysVersion;

    public DeviceBaseInfo(String deviceModel, String sysVersion) {
        this.deviceModel = deviceModel;
        this.sysVersion = sysVersion;
    }
}
