/*
 * Describes one service choice by name, parameter and sort type, with the TYPE_ constants giving
 * the sort values; identity rests on the sort type alone.
 */
package com.hihonor.collectcenter.magicservice.bean;

public class ServiceBean {
    public final static int TYPE_CREATE_SCHEDULE = 1;
    public final static int TYPE_CREATE_ADDRESS = 2;
    public final static int TYPE_CREATE_SHOPPING = 3;
    public final static int TYPE_CREATE_TRANSLATION = 4;
    public final static int TYPE_OCR = 0;
    public static final String TAG = "ServiceBean";
    private String mServiceName;
    private String mServiceParam;
    private int mSortType;


    /**
     * Equal whenever mSortType matches, ignoring name and parameter. For example, two beans with
     * sort type 1 and different names are equal, so a HashSet keeps only the first one added.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ServiceBean that = (ServiceBean) o;
        return that.mSortType == mSortType;
    }

    /**
     * Returns the sort type itself, which stays consistent with equals.
     */
    @Override
    public int hashCode() {
        return mSortType;
    }

    public String getServiceName() {
        return mServiceName;
    }

    public String getServiceParam() {
        return mServiceParam;
    }

    public int getSortType() {
        return mSortType;
    }

    public void setServiceName(String serviceName) {
        this.mServiceName = serviceName;
    }

    public void setServiceParam(String serviceParam) {
        this.mServiceParam = serviceParam;
    }

    public void setSortType(int sortType) {
        mSortType = sortType;
    }
}
