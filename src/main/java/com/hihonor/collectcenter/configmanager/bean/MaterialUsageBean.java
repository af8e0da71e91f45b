/*
 * Ties an integer material type to a list of UsageBean entries; the list is stored and returned by
 * reference, without copying.
 */
package com.hihonor.collectcenter.configmanager.bean;

import java.util.List;

public class MaterialUsageBean {
    private List<UsageBean> usageList;
    private int materialType;

    public int getMaterialType() {
        return this.materialType;
    }

    public List<UsageBean> getUsageList() {
        return this.usageList;
    }

    public void setMaterialType(int materialType) {
        this.materialType = materialType;
    }

    public void setUsageList(List<UsageBean> usageList) {
        this.usageList = usageList;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("MaterialUsageBean{");
        sb.append("materialType=");
        sb.append(this.materialType);
        sb.append(", usageList=");
        // usageList must be set first, or this call throws NullPointerException.
        sb.append(this.usageList.toString());
        sb.append('}');
        return sb.toString();
    }
}
