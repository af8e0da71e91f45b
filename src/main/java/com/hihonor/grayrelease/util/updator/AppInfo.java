package com.hihonor.grayrelease.util.updator;

/**
 * The app to download and install: name, package, download URL and the ad ID the installer reports
 * it under. The version and size stay unknown (0 or null) unless set.
 */
public class AppInfo {
    public final String appName;
    public final String packageName;
    public final String url;
    public String traceUrl;
    public long versionCode;
    public String versionName;
    public long apkSize;
    private final String adID;
    private String sign;

    public AppInfo(String appName, String packageName, String url, String adID) {
        this.appName = appName;
        this.packageName = packageName;
        this.url = url;
        this.adID = adID;
    }

    public String getAdID() {
        return adID;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
