/*
 * Plain data holder for one donation category entry: a category, a subcategory and a list of
 * blacklisted package names. It has no validation, and unset fields stay null.
 */
package com.hihonor.collectcenter.bean;

import java.util.List;

public class DonateDataCategoryBean {
    private String category;

    private String subcategory;

    private List<String> blackPackageList;

    public List<String> getBlackPackageList() {
        return blackPackageList;
    }

    public String getCategory() {
        return category;
    }

    public String getSubcategory() {
        return subcategory;
    }

    public void setBlackPackageList(List<String> blackPackageList) {
        this.blackPackageList = blackPackageList;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setSubcategory(String subcategory) {
        this.subcategory = subcategory;
    }
}
