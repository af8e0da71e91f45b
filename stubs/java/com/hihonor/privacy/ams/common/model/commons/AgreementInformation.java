// Written for the AMS SDK, whose model package had no first-commit file: the agreement management (AMS) SDK's AgreementInformation: one agreement asked about by a user or version query.
package com.hihonor.privacy.ams.common.model.commons;

import java.util.List;

public class AgreementInformation {
    private Integer agrType;
    private String country;
    private Integer branchId;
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
