/*
 * Holds the user id, the device udid and the switch names of one query; each value is stored and
 * returned unchanged, with no checks.
 */
package com.hihonor.collectcenter.settings.enhance.data;

import java.util.Collection;

/**
 * 设备侧应用开关状态批量查询请求: the switch names of one device, identified by its udid.
 */
public class DeviceSwitchStateQueryReq {
    private String userId;
    private String udid;
    /**
     * The setter keeps the caller's collection itself, so later changes to it show here.
     */
    private Collection<String> switchNameList;

    public Collection<String> getSwitchNameList() {
        return switchNameList;
    }

    public String getUdid() {
        return udid;
    }

    public String getUserId() {
        return userId;
    }

    public void setSwitchNameList(Collection<String> switchNameList) {
        this.switchNameList = switchNameList;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
