// Written for the AMS SDK, whose model package had no first-commit file: the agreement management (AMS) SDK's VersionQueryResponse: the versions of the agreements asked about.
package com.hihonor.privacy.ams.common.model.version;

import com.hihonor.privacy.ams.common.model.commons.AgreementVersionInformation;
import java.util.List;

public class VersionQueryResponse {
    private boolean valid;
    private Integer errorCode;
    private List<AgreementVersionInformation> versionInfo;

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public List<AgreementVersionInformation> getVersionInfo() {
        return versionInfo;
    }

    public void setVersionInfo(List<AgreementVersionInformation> versionInfo) {
        this.versionInfo = versionInfo;
    }
}
