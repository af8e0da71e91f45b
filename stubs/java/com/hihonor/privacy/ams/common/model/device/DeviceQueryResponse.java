// Written for the AMS SDK, whose model package had no first-commit file: the agreement management (AMS) SDK's DeviceQueryResponse: the signing state of a device's agreements.
package com.hihonor.privacy.ams.common.model.device;

import com.hihonor.privacy.ams.common.model.commons.CompleteSignInformation;
import java.util.List;

public class DeviceQueryResponse {
    private boolean valid;
    private int errorCode;
    private List<CompleteSignInformation> signInfo;
    private List<AgreementVersionInfo> versionInfo;

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public List<CompleteSignInformation> getSignInfo() {
        return signInfo;
    }

    public void setSignInfo(List<CompleteSignInformation> signInfo) {
        this.signInfo = signInfo;
    }

    public List<AgreementVersionInfo> getVersionInfo() {
        return versionInfo;
    }

    public void setVersionInfo(List<AgreementVersionInfo> versionInfo) {
        this.versionInfo = versionInfo;
    }

    public static class AgreementVersionInfo {
        private Integer agrType;
        private String country;
        private Integer branchId;
        private Long latestVersion;
        private Long newestVersion;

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
    }
}
