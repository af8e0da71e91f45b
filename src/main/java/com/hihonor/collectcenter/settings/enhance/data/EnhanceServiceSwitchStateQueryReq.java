/*
 * Request holder with three string identifiers, pdid, udid and userId, each null until its setter
 * runs; it does no validation, so callers must fill every field they need before sending.
 */
package com.hihonor.collectcenter.settings.enhance.data;

/**
 * 查询增强服务总开关状态请求参数
 */
public class EnhanceServiceSwitchStateQueryReq {
    private String pdid;
    private String udid;
    private String userId;

    public String getPdid() {
        return pdid;
    }

    public String getUdid() {
        return udid;
    }

    public String getUserId() {
        return userId;
    }

    public void setPdid(String pdid) {
        this.pdid = pdid;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
