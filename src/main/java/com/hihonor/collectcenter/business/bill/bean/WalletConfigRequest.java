/*
 * Request body for fetching wallet configuration, combining device information, a source code
 * string and an OS version string.
 */
package com.hihonor.collectcenter.business.bill.bean;

/**
 * 钱包配置数据请求对象
 */
public class WalletConfigRequest {
    public DeviceBaseInfo deviceBaseInfo;
    /**
     * The only private field, so it alone has a getter and setter; the other two are read and
     * written directly.
     */
    private String deviceOsVersion;
    public String sourceCode;

    public WalletConfigRequest(DeviceBaseInfo deviceBaseInfo, String sourceCode, String deviceOsVersion) {
        this.deviceBaseInfo = deviceBaseInfo;
        this.sourceCode = sourceCode;
        this.deviceOsVersion = deviceOsVersion;
    }

    /**
     * get DeviceOsVersion
     *
     * @return DeviceOsVersion
     */
    public String getDeviceOsVersion() {
        return deviceOsVersion;
    }

    /**
     * set DeviceOsVersion
     *
     * @param deviceOsVersion deviceOsVersion
     */
    public void setDeviceOsVersion(String deviceOsVersion) {
        this.deviceOsVersion = deviceOsVersion;
    }
}
