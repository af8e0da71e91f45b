// Written for the AMS SDK, whose model package had no first-commit file: the agreement management (AMS) SDK's DeviceSignRequest.
package com.hihonor.privacy.ams.common.model.device;

import com.hihonor.privacy.ams.common.model.AbstractModel;
import com.hihonor.privacy.ams.common.model.commons.SignInfo;
import java.util.List;

public class DeviceSignRequest extends AbstractModel {
    private String userId;
    private String devId;
    private List<SignInfo> signInfos;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public List<SignInfo> getSignInfos() {
        return signInfos;
    }

    public void setSignInfos(List<SignInfo> signInfos) {
        this.signInfos = signInfos;
    }
}
