/*
 * Holds one event item as Gson builds it from an element of the items array in BrainNotifyService,
 * which then stamps receiveTime and forwards the first entity. Scalar fields hold strings and
 * timestamps, while appInfo and data keep nested JSON as unparsed JsonObject trees for later
 * readers. Getters and setters expose every field, and toString prints all of them, nested JSON
 * included.
 */
package com.hihonor.collectcenter.business.globalinput.database;

import com.google.gson.JsonObject;

public class BrainDataEntity {
    /**
     * 事件的唯一id
     */
    private String sessionId;
    /**
     * These string fields stay null when the JSON lacks them; nothing here validates them.
     */
    private String businessId;
    private String business;
    private String type;
    private String detailType;
    private String action;
    private String businessParams;
    /**
     * Defaults to 0 when absent, as does receiveTime before BrainNotifyService stamps it.
     */
    private long endTime;
    /**
     * 接收时间(毫秒)
     */
    private long receiveTime;
    /**
     * 事件是否已结束
     */
    private boolean isInactive;

    /**
     * Kept as a raw JsonObject so any structure survives parsing; getAppInfo and getData return
     * the same tree, not a copy.
     */
    private JsonObject appInfo;
    private String displayMode;

    /**
     * Three generic string slots that the class gives no meaning; Gson fills them like the other
     * fields.
     */
    private String extras1;
    private String extras2;
    private String extras3;
    private JsonObject data;

    /**
     * Lists every field in declaration order; appInfo and data print as JSON text through
     * JsonObject.toString.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("BrainDataEntity{");
        sb.append("sessionId='").append(sessionId).append('\'');
        sb.append(", businessId='").append(businessId).append('\'');
        sb.append(", business='").append(business).append('\'');
        sb.append(", type='").append(type).append('\'');
        sb.append(", detailType='").append(detailType).append('\'');
        sb.append(", action='").append(action).append('\'');
        sb.append(", businessParams='").append(businessParams).append('\'');
        sb.append(", endTime=").append(endTime);
        sb.append(", receiveTime=").append(receiveTime);
        sb.append(", isInactive=").append(isInactive);
        sb.append(", appInfo=").append(appInfo);
        sb.append(", displayMode='").append(displayMode).append('\'');
        sb.append(", extras1='").append(extras1).append('\'');
        sb.append(", extras2='").append(extras2).append('\'');
        sb.append(", extras3='").append(extras3).append('\'');
        sb.append(", data=").append(data);
        sb.append('}');
        return sb.toString();
    }

    public String getAction() {
        return this.action;
    }

    public JsonObject getAppInfo() {
        return this.appInfo;
    }

    public String getBusiness() {
        return this.business;
    }

    public String getBusinessId() {
        return this.businessId;
    }

    public String getBusinessParams() {
        return this.businessParams;
    }

    public JsonObject getData() {
        return this.data;
    }

    public String getDetailType() {
        return this.detailType;
    }

    public String getDisplayMode() {
        return this.displayMode;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public String getExtras1() {
        return this.extras1;
    }

    public String getExtras2() {
        return this.extras2;
    }

    public String getExtras3() {
        return this.extras3;
    }

    public long getReceiveTime() {
        return this.receiveTime;
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public String getType() {
        return this.type;
    }

    /**
     * The setter drops the is prefix, but Gson binds fields rather than accessors, so the JSON key
     * follows the field name under the configured policy.
     */
    public boolean isInactive() {
        return this.isInactive;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAppInfo(JsonObject appInfo) {
        this.appInfo = appInfo;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public void setBusinessParams(String businessParams) {
        this.businessParams = businessParams;
    }

    public void setData(JsonObject data) {
        this.data = data;
    }

    public void setDetailType(String detailType) {
        this.detailType = detailType;
    }

    public void setDisplayMode(String displayMode) {
        this.displayMode = displayMode;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setExtras1(String extras1) {
        this.extras1 = extras1;
    }

    public void setExtras2(String extras2) {
        this.extras2 = extras2;
    }

    public void setExtras3(String extras3) {
        this.extras3 = extras3;
    }

    public void setInactive(boolean isInactive) {
        this.isInactive = isInactive;
    }

    /**
     * BrainNotifyService calls this with System.currentTimeMillis after parsing, replacing any
     * parsed value.
     */
    public void setReceiveTime(long receiveTime) {
        this.receiveTime = receiveTime;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
