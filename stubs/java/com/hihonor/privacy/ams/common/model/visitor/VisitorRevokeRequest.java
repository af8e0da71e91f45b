// Written for the AMS SDK, whose model package had no first-commit file: the agreement management (AMS) SDK's request model VisitorRevokeRequest.
package com.hihonor.privacy.ams.common.model.visitor;

import com.hihonor.privacy.ams.common.model.commons.AgrInfo;

import java.util.List;

public class VisitorRevokeRequest extends com.hihonor.privacy.ams.common.model.AbstractModel {
    private String signId;
    private List<AgrInfo> agrInfo;

    public String getSignId() {
        return signId;
    }

    public void setSignId(String signId) {
        this.signId = signId;
    }

    public List<AgrInfo> getAgrInfo() {
        return agrInfo;
    }

    public void setAgrInfo(List<AgrInfo> agrInfo) {
        this.agrInfo = agrInfo;
    }
}
