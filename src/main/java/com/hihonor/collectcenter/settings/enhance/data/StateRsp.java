/*
 * Holds a state reply with operation type, time and pdid; the three is-methods test operateType
 * against exactly the strings 1, 0 and 2, so any other value, null included, makes all three
 * return false.
 */
package com.hihonor.collectcenter.settings.enhance.data;

import android.text.TextUtils;

public class StateRsp {

    private String operateType;
    private long operateTime;
    private String pdid;

    public long getOperateTime() {
        return operateTime;
    }

    public String getOperateType() {
        return operateType;
    }

    public String getPdid() {
        return pdid;
    }

    /**
     * TextUtils.equals returns false for a null operateType instead of throwing.
     */
    public boolean isClose() {
        return TextUtils.equals(operateType,"0");
    }

    public boolean isCloseAndClear() {
        return TextUtils.equals(operateType,"2");
    }

    public boolean isOpen() {
        return TextUtils.equals(operateType,"1");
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
}
