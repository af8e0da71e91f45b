package com.hihonor.collectcenter.business.bill.bean;

import unnamed.AccountInfo;

/**
 * 钱包配置数据,包含钱包状态配置信息和黑名单配置信息，CloudAccount：当前登陆的云账号信息
 */
public class BillConfigData {
    /**
     * Every field may be null or -1 until set; readers must check before use.
     */
    private WalletConfig walletConfig;
    private BlackListConfig blackListConfig;
    private AccountInfo cloudAccount;
    private long lastUpdateTime;
    private long walletVersionCode;

    /**
     * -1 marks an unknown version code and update time.
     */
    public BillConfigData() {
        this(null, null, null, -1, -1);
    }

    /**
     * The version code precedes the update time here, the reverse of the field order. Both are
     * long, so swapped arguments compile silently.
     */
    public BillConfigData(WalletConfig walletConfig, BlackListConfig blackListConfig, AccountInfo cloudAccount,
                          long walletVersionCode, long lastUpdateTime) {
        this.walletConfig = walletConfig;
        this.blackListConfig = blackListConfig;
        this.cloudAccount = cloudAccount;
        this.walletVersionCode = walletVersionCode;
        this.lastUpdateTime = lastUpdateTime;
    }

    /**
     * get BlackListConfig
     *
     * @return BlackListConfig
     */
    public BlackListConfig getBlackListConfig() {
        return blackListConfig;
    }

    /**
     * get Cloud Account Info
     *
     * @return AccountInfo
     */
    public AccountInfo getCloudAccount() {
        return cloudAccount;
    }

    /**
     * get last update time
     *
     * @return lastUpdateTime
     */
    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    /**
     * get Wallet Config
     *
     * @return WalletConfig
     */
    public WalletConfig getWalletConfig() {
        return walletConfig;
    }

    /**
     * get Wallet Version Code
     *
     * @return WalletVersionCode
     */
    public long getWalletVersionCode() {
        return walletVersionCode;
    }

    /**
     * set BlackListConfig
     *
     * @param blackListConfig blackListConfig
     */
    public void setBlackListConfig(BlackListConfig blackListConfig) {
        this.blackListConfig = blackListConfig;
    }

    /**
     * set cloudAccount
     *
     * @param cloudAccount cloudAccount
     */
    public void setCloudAccount(AccountInfo cloudAccount) {
        this.cloudAccount = cloudAccount;
    }

    /**
     * set lastUpdateTime
     *
     * @param lastUpdateTime lastUpdateTime
     */
    public void setLastUpdateTime(long lastUpdateTime) {
        // No check that the new time is later than the stored one.
        this.lastUpdateTime = lastUpdateTime;
    }

    /**
     * set WalletConfig
     *
     * @param walletConfig walletConfig
     */
    public void setWalletConfig(WalletConfig walletConfig) {
        this.walletConfig = walletConfig;
    }

    /**
     * set WalletVersionCode
     *
     * @param walletVersionCode walletVersionCode
     */
    public void setWalletVersionCode(long walletVersionCode) {
        this.walletVersionCode = walletVersionCode;
    }
}
