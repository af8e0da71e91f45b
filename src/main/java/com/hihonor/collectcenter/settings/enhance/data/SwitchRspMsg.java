/*
 * Extends CloudResponse with a SwitchRsp payload in data, null until set.
 */
package com.hihonor.collectcenter.settings.enhance.data;

public class SwitchRspMsg extends CloudResponse {
    private SwitchRsp data;

    public SwitchRsp getData() {
        return data;
    }

    public void setData(SwitchRsp data) {
        this.data = data;
    }
}
