/*
 * Carries one package name together with a list of activity names from that package, with getters,
 * setters and a toString that prints both fields.
 */
package com.hihonor.collectcenter.collect.webcollect.bean;

import java.util.List;

public class SupportGetUrlActivityListBean {
    private List<String> activityNameList;

    private String packageName;

    /**
     * The list is stored by reference, not copied, so later changes the caller makes to it show
     * through getActivityNameList.
     */
    public SupportGetUrlActivityListBean(String packageName, List<String> activityNameList) {
        this.packageName = packageName;
        this.activityNameList = activityNameList;
    }

    public List<String> getActivityNameList() {
        return this.activityNameList;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public void setActivityNameList(List<String> activityNameList) {
        this.activityNameList = activityNameList;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String toString() {
        return "SupportGetUrlActivityListBean{packageName='" + this.packageName + '\'' + "activityNameList='" + this.activityNameList + '\'' + '}';
    }
}
