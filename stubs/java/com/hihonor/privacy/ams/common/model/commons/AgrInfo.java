// Written for the AMS SDK, whose model package had no first-commit file: the agreement management (AMS) SDK's AgrInfo: one agreement asked about by a visitor or device query.
package com.hihonor.privacy.ams.common.model.commons;

public class AgrInfo {
    private Integer agrType;
    private String country;
    private Integer branchId;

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
}
