package com.hihonor.collectcenter.business.bill.bean;

/**
 * WalletRequestBill
 */
public class WalletRequestBill {

    /**
     * recordId
     */
    private String recordId;

    /**
     * transactionTime
     */
    private long transactionTime;

    /**
     * scene
     */
    private String scene;

    /**
     * type
     */
    private String type;

    /**
     * amount
     */
    private double amount;

    /**
     * remark
     */
    private String remark;

    /**
     * index
     */
    private int index;

    /**
     * currency
     */
    private String currency;

    /**
     * goodInfo
     */
    private String goodInfo;

    /**
     * channelId
     */
    private String channelId;

    /**
     * merInfo
     */
    private String merInfo;

    /**
     * imgUrl
     */
    private String imgUrl;

    /**
     * getAmount
     *
     * @return amount
     */
    public double getAmount() {
        // Returned as stored, a double, so decimal amounts are approximate. Round when comparing
        // or summing, and read it together with the currency.
        return amount;
    }

    /**
     * getChannelId
     *
     * @return channelId
     */
    public String getChannelId() {
        return channelId;
    }

    /**
     * getCurrency
     *
     * @return currency
     */
    public String getCurrency() {
        // Currency is a free string kept apart from amount; null when never set.
        return currency;
    }

    /**
     * getGoodInfo
     *
     * @return goodInfo
     */
    public String getGoodInfo() {
        return goodInfo;
    }

    /**
     * getImgUrl
     *
     * @return imgUrl
     */
    public String getImgUrl() {
        return imgUrl;
    }

    /**
     * getIndex
     *
     * @return index
     */
    public int getIndex() {
        // index is 0 when never set, the same as an explicit 0.
        return index;
    }

    /**
     * getMerInfo
     *
     * @return merInfo
     */
    public String getMerInfo() {
        return merInfo;
    }

    /**
     * getRecordId
     *
     * @return recordId
     */
    public String getRecordId() {
        return recordId;
    }

    /**
     * getRemark
     *
     * @return remark
     */
    public String getRemark() {
        return remark;
    }

    /**
     * getScene
     *
     * @return scene
     */
    public String getScene() {
        return scene;
    }

    /**
     * getTransactionTime
     *
     * @return transactionTime
     */
    public long getTransactionTime() {
        // transactionTime is 0 when never set; no unit is enforced here.
        return transactionTime;
    }

    /**
     * getType
     *
     * @return type
     */
    public String getType() {
        return type;
    }

    /**
     * setAmount
     *
     * @param amount amount
     */
    public void setAmount(double amount) {
        // No range check: negative, NaN or infinite amounts are stored as given.
        this.amount = amount;
    }

    /**
     * setChannelId
     *
     * @param channelId channelId
     */
    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    /**
     * setCurrency
     *
     * @param currency currency
     */
    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * setGoodInfo
     *
     * @param goodInfo goodInfo
     */
    public void setGoodInfo(String goodInfo) {
        this.goodInfo = goodInfo;
    }

    /**
     * setImgUrl
     *
     * @param imgUrl imgUrl
     */
    public void setImgUrl(String imgUrl) {
        // Stored without validation; may be null or any text.
        this.imgUrl = imgUrl;
    }

    /**
     * setIndex
     *
     * @param index index
     */
    public void setIndex(int index) {
        // No bound check: negative indexes are stored as given.
        this.index = index;
    }

    /**
     * setMerInfo
     *
     * @param merInfo merInfo
     */
    public void setMerInfo(String merInfo) {
        this.merInfo = merInfo;
    }

    /**
     * setRecordId
     *
     * @param recordId recordId
     */
    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    /**
     * setRemark
     *
     * @param remark remark
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * setScene
     *
     * @param scene scene
     */
    public void setScene(String scene) {
        this.scene = scene;
    }

    /**
     * setTransactionTime
     *
     * @param transactionTime transactionTime
     */
    public void setTransactionTime(long transactionTime) {
        this.transactionTime = transactionTime;
    }

    /**
     * setType
     *
     * @param type type
     */
    public void setType(String type) {
        this.type = type;
    }
}
