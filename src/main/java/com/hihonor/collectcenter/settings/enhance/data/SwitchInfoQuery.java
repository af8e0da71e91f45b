/*
 * Adds a long operation time to the fields inherited from SwitchInfo; it stays 0 until set.
 */
package com.hihonor.collectcenter.settings.enhance.data;

/**
 * 云端开关的开关列表
 */
public class SwitchInfoQuery extends SwitchInfo {
    private long operateTime;

    public long getOperateTime() {
        return operateTime;
    }

    public void setOperateTime(long operateTime) {
        this.operateTime = operateTime;
    }
}
