/*
 * Describes one usage: an integer type, a support flag and a list of app strings it applies to.
 * All three are plain stored fields with no validation, and toString prints them in type, flag,
 * list order.
 */
package com.hihonor.collectcenter.configmanager.bean;

import java.util.List;

public class UsageBean {
    private List<String> supportAppList;
    private boolean isSupport;
    private int usageType;

    public List<String> getSupportAppList() {
        return this.supportAppList;
    }

    public int getUsageType() {
        return this.usageType;
    }

    public boolean isSupport() {
        return this.isSupport;
    }

    public void setSupport(boolean isSupport) {
        this.isSupport = isSupport;
    }

    public void setSupportAppList(List<String> supportAppList) {
        this.supportAppList = supportAppList;
    }

    public void setUsageType(int usageType) {
        this.usageType = usageType;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("UsageBean{");
        sb.append("usageType=");
        sb.append(this.usageType);
        sb.append(", isSupport=");
        sb.append(this.isSupport);
        sb.append(", supportAppList=");
        // A null supportAppList makes this call throw NullPointerException, so the list must be
        // set before toString is used.
        sb.append(this.supportAppList.toString());
        sb.append('}');
        return sb.toString();
    }
}
