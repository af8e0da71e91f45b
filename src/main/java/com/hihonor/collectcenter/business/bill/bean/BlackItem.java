package com.hihonor.collectcenter.business.bill.bean;

import java.util.List;

/**
 * 黑名单信息
 */
public class BlackItem {

    /**
     * appPkg and the activity list are only filled reflectively, since this class has no setters
     * or constructor.
     */
    private String appPkg;

    private List<String> pageActivityList;

    /**
     * get appPkg
     *
     * @return getAppPkg
     */
    public String getAppPkg() {
        return appPkg;
    }

    /**
     * get PageActivityList
     *
     * @return PageActivityList
     */
    public List<String> getPageActivityList() {
        return pageActivityList;
    }
}
