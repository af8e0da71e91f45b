// Written for the AMS SDK, whose model package had no first-commit file: the agreement management (AMS) SDK's AgreementVersionInformation: the latest and newest version of one agreement, cached as JSON.
package com.hihonor.privacy.ams.common.model.commons;

public class AgreementVersionInformation extends com.hihonor.privacy.ams.common.model.AbstractModel {
    private Integer agrType;
    private String country;
    private Integer branchId;
    private Long latestVersion;
    private Long newestVersion;
    private long createTime;

    public Integer getAgrType() {
        return agrType;
    }

    public void setAgrType(Integer agrType) {
        this.agrType = agrType;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public Integer getBranchId() {
        return branchId;
    }

    public void setBranchId(Integer branchId) {
        this.branchId = branchId;
    }

    public Long getLatestVersion() {
        return latestVersion;
    }

    public void setLatestVersion(Long latestVersion) {
        this.latestVersion = latestVersion;
    }

    public Long getNewestVersion() {
        return newestVersion;
    }

    public void setNewestVersion(Long newestVersion) {
        this.newestVersion = newestVersion;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
