package com.hihonor.collectcenter.business.bill.bean;

/**
 * One bill with record ids, amounts and status. Every field defaults to 0 or null until set, and
 * no setter validates its input.
 */
public class WalletBill {

    /**
     * index is 0 when never set, indistinguishable from an explicit 0.
     */
    private int index;
    private String recordId;
    /**
     * No link between oldRecordId and recordId is checked here; either may be null.
     */
    private String oldRecordId;
    /**
     * Stored as a long with no unit enforced here; 0 means never set.
     */
    private long transactionTime;
    private String scene;
    private String type;
    /**
     * amount and currencyCNY are doubles, so decimal values are approximate. For example, 0.1 +
     * 0.2 gives 0.30000000000000004, so round before comparing or summing.
     */
    private double amount;
    private String remark;
    private String status;
    private String honorAccountId;
    /**
     * Kept apart from amount; nothing in this class converts one into the other.
     */
    private double currencyCNY;
    private int accountType;
    private long updateTime;
    /**
     * isDuplicate is a String, not a boolean, so checks must compare the text and handle null.
     */
    private String isDuplicate;
    private String errorCode;

    /**
     * getAccountType
     *
     * @return accountType
     */
    public int getAccountType() {
        return accountType;
    }

    /**
     * getAmount
     *
     * @return amount
     */
    public double getAmount() {
        return amount;
    }

    /**
     * getCurrencyCNY
     *
     * @return currencyCNY
     */
    public double getCurrencyCNY() {
        return currencyCNY;
    }

    /**
     * getErrorCode
     *
     * @return errorCode
     */
    public String getErrorCode() {
        return errorCode;
    }

    /**
     * getHonorAccountId
     *
     * @return honorAccountId
     */
    public String getHonorAccountId() {
        return honorAccountId;
    }

    /**
     * getIndex
     *
     * @return index
     */
    public int getIndex() {
        return index;
    }

    /**
     * getIsDuplicate
     *
     * @return isDuplicate
     */
    public String getIsDuplicate() {
        return isDuplicate;
    }

    /**
     * getOldRecordId
     *
     * @return oldRecordId
     */
    public String getOldRecordId() {
        return oldRecordId;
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
     * getStatus
     *
     * @return status
     */
    public String getStatus() {
        return status;
    }

    /**
     * getTransactionTime
     *
     * @return transactionTime
     */
    public long getTransactionTime() {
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
     * getUpdateTime
     *
     * @return updateTime
     */
    public long getUpdateTime() {
        return updateTime;
    }

    /**
     * setAccountType
     *
     * @param accountType accountType
     */
    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    /**
     * setAmount
     *
     * @param amount amount
     */
    public void setAmount(double amount) {
        this.amount = amount;
    }

    /**
     * setCurrencyCNY
     *
     * @param currencyCNY currencyCNY
     */
    public void setCurrencyCNY(double currencyCNY) {
        this.currencyCNY = currencyCNY;
    }

    /**
     * setErrorCode
     *
     * @param errorCode errorCode
     */
    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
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
     * setIndex
     *
     * @param index index
     */
    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * setIsDuplicate
     *
     * @param isDuplicate isDuplicate
     */
    public void setIsDuplicate(String isDuplicate) {
        this.isDuplicate = isDuplicate;
    }

    /**
     * setOldRecordId
     *
     * @param oldRecordId oldRecordId
     */
    public void setOldRecordId(String oldRecordId) {
        this.oldRecordId = oldRecordId;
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
     * setStatus
     *
     * @param status status
     */
    public void setStatus(String status) {
        this.status = status;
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

    /**
     * setUpdateTime
     *
     * @param updateTime updateTime
     */
    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
