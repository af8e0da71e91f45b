// Written for the AMS SDK, whose model package had no first-commit file: the agreement management (AMS) SDK's VisitorQueryResponse: the signing state of a visitor's agreements.
package com.hihonor.privacy.ams.common.model.visitor;

import com.hihonor.privacy.ams.common.model.commons.AgreementVersionInformation;
import com.hihonor.privacy.ams.common.model.commons.CompleteSignInformation;
import java.util.List;

public class VisitorQueryResponse {
    private boolean valid;
    private int errorCode;
    private List<CompleteSignInformation> signInfo;
    private List<AgreementVersionInformation> versionInfo;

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

    public List<AgreementVersionInformation> getVersionInfo() {
        return versionInfo;
    }

    public void setVersionInfo(List<AgreementVersionInformation> versionInfo) {
        this.versionInfo = versionInfo;
    }
}
