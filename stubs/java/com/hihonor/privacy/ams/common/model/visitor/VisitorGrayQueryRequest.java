// Written for the AMS SDK, whose model package had no first-commit file: the agreement management (AMS) SDK's VisitorGrayQueryRequest.
package com.hihonor.privacy.ams.common.model.visitor;

import com.hihonor.privacy.ams.common.model.AbstractModel;
import com.hihonor.privacy.ams.common.model.commons.AgrInfo;
import java.util.List;

public class VisitorGrayQueryRequest extends AbstractModel {
    private String signId;
    private Boolean obtainVersion;
    private List<AgrInfo> agrInfoList;

    public String getSignId() {
        return signId;
    }

    public void setSignId(String signId) {
        this.signId = signId;
    }

    public Boolean getObtainVersion() {
        return obtainVersion;
    }

    public void setObtainVersion(Boolean obtainVersion) {
        this.obtainVersion = obtainVersion;
    }

    public List<AgrInfo> getAgrInfoList() {
        return agrInfoList;
    }

    public void setAgrInfoList(List<AgrInfo> agrInfoList) {
        this.agrInfoList = agrInfoList;
    }
}
