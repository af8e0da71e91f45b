/*
 * Plain data holder that groups two lists of DonateDataCategoryBean entries, kept in
 * donateDataToBrainList and donateScheduleToYoyoList, plus a version number. The getters return
 * the stored list references themselves, so callers that modify a returned list modify the bean's
 * list.
 */
package com.hihonor.collectcenter.bean;

import java.util.List;

public class DonateDataConfigBean {
    private List<DonateDataCategoryBean> donateDataToBrainList;

    private List<DonateDataCategoryBean> donateScheduleToYoyoList;

    private int version;

    public List<DonateDataCategoryBean> getDonateDataToBrainList() {
        return donateDataToBrainList;
    }

    public List<DonateDataCategoryBean> getDonateScheduleToYoyoList() {
        return donateScheduleToYoyoList;
    }

    public int getVersion() {
        return version;
    }

    public void setDonateDataToBrainList(List<DonateDataCategoryBean> donateDataToBrainList) {
        this.donateDataToBrainList = donateDataToBrainList;
    }

    public void setDonateScheduleToYoyoList(List<DonateDataCategoryBean> donateScheduleToYoyoList) {
        this.donateScheduleToYoyoList = donateScheduleToYoyoList;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
