package com.hihonor.grayrelease.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Base64;
import android.util.Log;

import com.hihonor.grayrelease.bean.Address;
import com.hihonor.grayrelease.bean.ExtendConfig;
import com.hihonor.grayrelease.bean.dto.GrayTestResultDto;

import java.nio.charset.StandardCharsets;

/**
 * One gray-release check: what is sent about this app and device, and the state of the task the
 * server answered with. It is cached as JSON under its trace ID.
 */
public class GrayReleaseConfig {
    private static final String TAG = "GrayReleaseConfig";

    private String appName;
    private String appPackageName;
    private long appVersionCode;
    private String magicOsDetailVersion;
    private String snBase64;
    private String snHex;
    private String productName;
    private String userLogType;
    private Address address;
    private ExtendConfig extendConfig;
    private String traceId;
    private int testState;
    private int retryTime;
    private GrayTestResultDto grayTestResultDto;

    /**
     * Receives the loaded config, or the failure to read the app's own package.
     */
    public interface ConfigLoadHandler {
        void loadSuccess(GrayReleaseConfig config);

        void loadError();
    }

    /**
     * The address is optional: without one the service URLs come from sdk-config.properties.
     */
    public static boolean checkAddress(Address address) {
        return true;
    }

    /**
     * Fills the app and device fields from the context and hands this config to the handler.
     * The serial fields carry the device ID that the caller put into the extend config.
     */
    public void loadConfig(Context context, Address address, ExtendConfig extendConfig, ConfigLoadHandler handler) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            this.appPackageName = packageInfo.packageName;
            this.appVersionCode = packageInfo.getLongVersionCode();
            this.appName = String.valueOf(packageInfo.applicationInfo == null ? appPackageName
                    : packageManager.getApplicationLabel(packageInfo.applicationInfo));
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "loadConfig: own package not found");
            handler.loadError();
            return;
        }
        this.address = address;
        this.extendConfig = extendConfig;
        this.magicOsDetailVersion = Build.DISPLAY;
        this.productName = Build.PRODUCT;
        this.userLogType = Build.TYPE;
        String sn = extendConfig == null ? null : extendConfig.getUuid();
        if (StringUtils.isNotEmpty(sn)) {
            byte[] snBytes = sn.getBytes(StandardCharsets.UTF_8);
            this.snBase64 = Base64.encodeToString(snBytes, Base64.NO_WRAP);
            StringBuilder hex = new StringBuilder();
            for (byte b : snBytes) {
                hex.append(String.format("%02x", b));
            }
            this.snHex = hex.toString();
        }
        handler.loadSuccess(this);
    }

    public String getAppName() {
        return appName;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public long getAppVersionCode() {
        return appVersionCode;
    }

    public String getMagicOsDetailVersion() {
        return magicOsDetailVersion;
    }

    public String getSnBase64() {
        return snBase64;
    }

    public String getSnHex() {
        return snHex;
    }

    public String getProductName() {
        return productName;
    }

    public String getUserLogType() {
        return userLogType;
    }

    public Address getAddress() {
        return address;
    }

    public ExtendConfig getExtendConfig() {
        return extendConfig;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public int getTestState() {
        return testState;
    }

    public void setTestState(int testState) {
        this.testState = testState;
    }

    public int getRetryTime() {
        return retryTime;
    }

    public void setRetryTime(int retryTime) {
        this.retryTime = retryTime;
    }

    public GrayTestResultDto getGrayTestResultDto() {
        return grayTestResultDto;
    }

    public void setGrayTestResultDto(GrayTestResultDto grayTestResultDto) {
        this.grayTestResultDto = grayTestResultDto;
    }
}
