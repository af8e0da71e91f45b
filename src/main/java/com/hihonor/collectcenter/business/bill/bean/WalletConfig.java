/*
 * Wallet configuration with a version code, a support status and a package name, mapped by JSON
 * name and exposed through getters only; Gson fills the private fields when WalletConfigCallback
 * parses the data part of an EntryResponse.
 */
package com.hihonor.collectcenter.business.bill.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 钱包配置信息
 */
public class WalletConfig {

    @SerializedName("versionCode")
    private long versionCode;

    @SerializedName("supportStatus")
    private int supportStatus;

    @SerializedName("packageName")
    private String packageName;

    /**
     * get PackageName
     *
     * @return PackageName
     */
    public String getPackageName() {
        return packageName;
    }

    /**
     * get SupportStatus
     *
     * @return SupportStatus
     */
    public int getSupportStatus() {
        return supportStatus;
    }

    /**
     * get VersionCode
     *
     * @return VersionCode
     */
    public long getVersionCode() {
        return versionCode;
    }
}
