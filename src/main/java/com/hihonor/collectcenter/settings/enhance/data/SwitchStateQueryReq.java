/*
 * Request holder with a userId and a collection of switch names; any Collection type is accepted
 * and stored by reference, so duplicates and ordering depend on what the caller passes.
 */
package com.hihonor.collectcenter.settings.enhance.data;

import java.util.Collection;

/**
 * 开关状态批量查询请求
 */
public class SwitchStateQueryReq {
    private String userId;
    private Collection<String> switchNameList;

    public Collection<String> getSwitchNameList() {
        return switchNameList;
    }

    public String getUserId() {
        return userId;
    }

    public void setSwitchNameList(Collection<String> switchNameList) {
        this.switchNameList = switchNameList;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
