// Written for the AMS SDK, whose model package had no first-commit file: the agreement management (AMS) SDK's MemberRequest.
package com.hihonor.privacy.ams.common.model.member;

import com.hihonor.privacy.ams.common.model.AbstractModel;
import com.hihonor.privacy.ams.common.model.commons.MemberAgreementInfo;
import java.util.List;

public class MemberRequest extends AbstractModel {
    private String userId;
    private String position;
    private List<MemberAgreementInfo> agrInfoList;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public List<MemberAgreementInfo> getAgrInfoList() {
        return agrInfoList;
    }

    public void setAgrInfoList(List<MemberAgreementInfo> agrInfoList) {
        this.agrInfoList = agrInfoList;
    }
}
