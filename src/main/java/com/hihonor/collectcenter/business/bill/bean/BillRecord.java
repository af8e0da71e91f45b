package com.hihonor.collectcenter.business.bill.bean;

import java.util.List;

/**
 * Holds a list of bills together with the source app, account, request and activity identifiers.
 */
public class BillRecord {
    /**
     * packageName 包名
     */
    private String appPackage;

    /**
     * appName 应用名称
     */
    private String appName;

    /**
     * honorAccountId
     */
    private String honorAccountId;

    /**
     * walletRequestBills
     */
    private List<WalletRequestBill> walletRequestBills;

    /**
     * requestId
     */
    private String requestId;

    /**
     * activityId
     */
    private String activityId;

    /**
     * An int with no values defined in this class; 0 when never set, the same as an explicit 0.
     */
    private int memoryMethod;

    /**
     * getActivityId
     *
     * @return activityId
     */
    public String getActivityId() {
        return activityId;
    }

    /**
     * getAppName
     *
     * @return appName
     */
    public String getAppName() {
        return appName;
    }

    /**
     * getAppPackage
     *
     * @return appPackage
     */
    public String getAppPackage() {
        return appPackage;
    }

    /**
     * getBills
     *
     * @return walletRequestBills
     */
    public List<WalletRequestBill> getBills() {
        // Returns the stored list itself, not a copy; null when never set.
        return walletRequestBills;
    }

    /**
     * getHonorAccountId
     *
     * @return honorAccountId
     */
    public String getHonorAccountId() {
        // Stored and returned as given; no format check is made here.
        return honorAccountId;
    }

    /**
     * getMemoryMethod
     *
     * @return memoryMethod
     */
    public int getMemoryMethod() {
        return memoryMethod;
    }

    /**
     * getRequestId
     *
     * @return requestId
     */
    public String getRequestId() {
        // The accessors use the name bills while the field is walletRequestBills. Anything that
        // reads by field name sees walletRequestBills.
        return requestId;
    }

    /**
     * setActivityId
     *
     * @param activityId activityId
     */
    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    /**
     * setAppName
     *
     * @param appName appName
     */
    public void setAppName(String appName) {
        this.appName = appName;
    }

    /**
     * setAppPackage
     *
     * @param appPackage appPackage
     */
    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }

    /**
     * setBills
     *
     * @param walletRequestBills walletRequestBills
     */
    public void setBills(List<WalletRequestBill> walletRequestBills) {
        // Keeps the caller's list object, so later changes to that list show through here.
        this.walletRequestBills = walletRequestBills;
    }

    /**
     * setHonorAccountId
     *
     * @param honorAccountId honorAccountId
     */
    public void setHonorAccountId(String honorAccountId) {
        this.honorAccountId = honorAccountId;
    }

    /**
     * setMemoryMethod
     *
     * @param memoryMethod memoryMethod
     */
    public void setMemoryMethod(int memoryMethod) {
        this.memoryMethod = memoryMethod;
    }

    /**
     * setRequestId
     *
     * @param requestId requestId
     */
    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
