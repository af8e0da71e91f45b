// Written for the AMS SDK, whose model package had no first-commit file: the agreement management (AMS) SDK's MemberAgreementInfo: one agreement of a member request.
package com.hihonor.privacy.ams.common.model.commons;

public class MemberAgreementInfo {
    private Integer agrNo;
    private String country;
    private Integer branchId;
    private String language;
    private Long version;

    public Integer getAgrNo() {
        return agrNo;
    }

    public void setAgrNo(Integer agrNo) {
        this.agrNo = agrNo;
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

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public Long getVersion() {
        return version;
    }

    public void setVersion(Long version) {
        this.version = version;
    }
}
