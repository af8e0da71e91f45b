/*
 * Request holder for a switch-state change: an operation time, an operation type string and three
 * string identifiers. No field is checked, so operateType may hold any string; the values 1, 0 and
 * 2 listed beside it are the same strings StateRsp tests in isOpen, isClose and isCloseAndClear.
 */
package com.hihonor.collectcenter.settings.enhance.data;

public class EnhanceServiceSwitchStateSubmitReq {
    /**
     * Primitive long, so it stays 0 when never set.
     */
    private long operateTime;
    private String operateType;//操作类型：1-开启服务；0-关闭服务；2-关闭服务并清除数据
    private String pdid;
    private String udid;
    private String userId;

    public long getOperateTime() {
        return operateTime;
    }

    public String getOperateType() {
        return operateType;
    }

    public String getPdid() {
        return pdid;
    }

    public String getUdid() {
        return udid;
    }

    public String getUserId() {
        return userId;
    }

    public void setOperateTime(long operateTime) {
        this.operateTime = operateTime;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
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
