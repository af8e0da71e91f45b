// Written for the AMS SDK, whose model package had no first-commit file: the agreement management (AMS) SDK's VersionQueryRequest.
package com.hihonor.privacy.ams.common.model.version;

import com.hihonor.privacy.ams.common.model.AbstractModel;
import com.hihonor.privacy.ams.common.model.commons.AgreementInformation;
import java.util.List;

public class VersionQueryRequest extends AbstractModel {
    private List<AgreementInformation> agrInfo;

    public List<AgreementInformation> getAgrInfo() {
        return agrInfo;
    }

    public void setAgrInfo(List<AgreementInformation> agrInfo) {
        this.agrInfo = agrInfo;
    }
}
