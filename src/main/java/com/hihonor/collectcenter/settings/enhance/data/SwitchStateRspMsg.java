/*
 * Extends CloudResponse with a StateRsp payload in data, which stays null until set.
 */
package com.hihonor.collectcenter.settings.enhance.data;

/**
 * 开关状态更新结果
 */
public class SwitchStateRspMsg extends CloudResponse {
    private StateRsp data;

    public StateRsp getData() {
        return data;
    }

    public void setData(StateRsp data) {
        this.data = data;
    }
}
