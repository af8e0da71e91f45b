/*
 * Request holder with two string identifiers, udid and userId, each null until its setter is
 * called; it does nothing but store and return them.
 */
package com.hihonor.collectcenter.settings.enhance.data;

public class EnhanceServiceClearDataSubmitReq {
    private String udid;
    private String userId;

    public String getUdid() {
        return udid;
    }

    public String getUserId() {
        return userId;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
