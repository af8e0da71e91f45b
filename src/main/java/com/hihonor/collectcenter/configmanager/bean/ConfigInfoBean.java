/*
 * Groups three lists of configuration: collect-method entries, material-usage entries and a list
 * of plain strings held under the app-range name. The setters store the caller's list references
 * as given and the getters return those same references, so later changes to a list show through.
 */
package com.hihonor.collectcenter.configmanager.bean;

import java.util.List;

public class ConfigInfoBean {
    private List<CollectMethodBean> methodBeanList;
    private List<MaterialUsageBean> materialUsageBeanList;
    /**
     * Despite its name, this list holds strings, not AppRangeBean objects.
     */
    private List<String> appRangeBeanList;

    public List<String> getAppRangeBeanList() {
        return this.appRangeBeanList;
    }

    public List<MaterialUsageBean> getMaterialUsageBeanList() {
        return this.materialUsageBeanList;
    }

    public List<CollectMethodBean> getMethodBeanList() {
        return this.methodBeanList;
    }

    public void setAppRangeBeanList(List<String> appRangeBeanList) {
        this.appRangeBeanList = appRangeBeanList;
    }

    public void setMaterialUsageBeanList(List<MaterialUsageBean> materialUsageBeanList) {
        this.materialUsageBeanList = materialUsageBeanList;
    }

    public void setMethodBeanList(List<CollectMethodBean> methodBeanList) {
        this.methodBeanList = methodBeanList;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ConfigInfoBean{");
        sb.append("methodBeanList=");
        // Every list must be set before toString is called, because a null list here throws
        // NullPointerException.
        sb.append(this.methodBeanList.toString());
        sb.append(", materialUsageBeanList=");
        sb.append(this.materialUsageBeanList.toString());
        sb.append(", appRangeBeanList=");
        sb.append(this.appRangeBeanList.toString());
        sb.append('}');
        return sb.toString();
    }
}
