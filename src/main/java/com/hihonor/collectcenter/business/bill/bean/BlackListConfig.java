/*
 * Holds a list of BlackItem entries; getBlackList returns the stored list itself, or null if
 * unset.
 */
package com.hihonor.collectcenter.business.bill.bean;

import java.util.List;

/**
 * 黑名单信息
 */
public class BlackListConfig {
    private List<BlackItem> blackList;

    /**
     * get BlackList
     *
     * @return BlackList
     */
    public List<BlackItem> getBlackList() {
        return blackList;
    }
}
