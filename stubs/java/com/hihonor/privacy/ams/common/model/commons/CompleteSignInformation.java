// Written for the AMS SDK, whose model package had no first-commit file: the agreement management (AMS) SDK's CompleteSignInformation: the signing state of one agreement, cached as JSON.
package com.hihonor.privacy.ams.common.model.commons;

import java.util.List;

public class CompleteSignInformation extends com.hihonor.privacy.ams.common.model.AbstractModel {
    private Integer agrType;
    private String country;
    private Integer branchId;
    private Long version;
    private Long latestVersion;
    private Long newestVersion;
    private Boolean isAgree;
    private boolean needSign;
    private long createTime;
    private long signTime;
    private List<String> greyKeyWordList;
    private Long fromVersion;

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

    public Long getVersion() {
        return version;
    }

    public void setVersion(Long version) {
        this.version = version;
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

    public Boolean getIsAgree() {
        return isAgree;
    }

    public void setIsAgree(Boolean isAgree) {
        this.isAgree = isAgree;
    }

    public boolean isNeedSign() {
        return needSign;
    }

    public void setNeedSign(boolean needSign) {
        this.needSign = needSign;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getSignTime() {
        return signTime;
    }

    public void setSignTime(long signTime) {
        this.signTime = signTime;
    }

    public List<String> getGreyKeyWordList() {
        return greyKeyWordList;
    }

    public void setGreyKeyWordList(List<String> greyKeyWordList) {
        this.greyKeyWordList = greyKeyWordList;
    }

    public Long getFromVersion() {
        return fromVersion;
    }

    public void setFromVersion(Long fromVersion) {
        this.fromVersion = fromVersion;
    }
}
