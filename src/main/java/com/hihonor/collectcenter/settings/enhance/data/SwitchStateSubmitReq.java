/*
 * Request holder for submitting switch changes: an enhanced type string, an operation time, a list
 * of SwitchInfo entries and udid and userId identifiers. The list is stored by reference and may
 * also hold SwitchInfoQuery items, since they extend SwitchInfo. No field is validated;
 * operateTime is 0 and the others null until set.
 */
package com.hihonor.collectcenter.settings.enhance.data;

import java.util.List;

/**
 * 更新开关状态请求参数
 */
public class SwitchStateSubmitReq {
    private String enhancedType;
    private long operateTime;
    private List<SwitchInfo> switchList;
    private String udid;
    private String userId;

    public String getEnhancedType() {
        return enhancedType;
    }

    public long getOperateTime() {
        return operateTime;
    }

    public List<SwitchInfo> getSwitchList() {
        return switchList;
    }

    public String getUdid() {
        return udid;
    }

    public String getUserId() {
        return userId;
    }

    public void setEnhancedType(String enhancedType) {
        this.enhancedType = enhancedType;
    }

    public void setOperateTime(long operateTime) {
        this.operateTime = operateTime;
    }

    public void setSwitchList(List<SwitchInfo> switchList) {
        this.switchList = switchList;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
