/*
 * Extends ServiceBean with a list of location entries and a more-addresses flag that starts false.
 * getData returns the stored list itself.
 */
package com.hihonor.collectcenter.magicservice.bean;

import java.util.List;

public class AddressServiceBean extends ServiceBean {
    private List<AddressBean.DataBean.LocationBean> mData;
    private boolean mMoreAddress = false;

    public boolean isMoreAddress() {
        return this.mMoreAddress;
    }

    public void setMoreAddress(boolean isMore) {
        this.mMoreAddress = isMore;
    }

    public List<AddressBean.DataBean.LocationBean> getData() {
        return this.mData;
    }

    public void setData(List<AddressBean.DataBean.LocationBean> data) {
        this.mData = data;
    }
}
