// Written for the AMS SDK, whose model package had no first-commit file: the agreement management (AMS) SDK's VisitorSignRequest.
package com.hihonor.privacy.ams.common.model.visitor;

import com.hihonor.privacy.ams.common.model.AbstractModel;
import com.hihonor.privacy.ams.common.model.commons.SignInfo;
import java.util.List;

public class VisitorSignRequest extends AbstractModel {
    private String signId;
    private List<SignInfo> signInfos;

    public String getSignId() {
        return signId;
    }

    public void setSignId(String signId) {
        this.signId = signId;
    }

    public List<SignInfo> getSignInfos() {
        return signInfos;
    }

    public void setSignInfos(List<SignInfo> signInfos) {
        this.signInfos = signInfos;
    }
}
