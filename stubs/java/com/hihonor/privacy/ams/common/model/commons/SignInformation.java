// Written for the AMS SDK, whose model package had no first-commit file: the agreement management (AMS) SDK's SignInformation: one agreement signed by a user.
package com.hihonor.privacy.ams.common.model.commons;

public class SignInformation {
    private Integer agrType;
    private String country;
    private Integer branchId;
    private Boolean isAgree;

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

    public Boolean getIsAgree() {
        return isAgree;
    }

    public void setIsAgree(Boolean isAgree) {
        this.isAgree = isAgree;
    }
}
