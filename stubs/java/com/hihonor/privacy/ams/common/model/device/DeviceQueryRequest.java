// Written for the AMS SDK, whose model package had no first-commit file: the agreement management (AMS) SDK's DeviceQueryRequest.
package com.hihonor.privacy.ams.common.model.device;

import com.hihonor.privacy.ams.common.model.AbstractModel;
import com.hihonor.privacy.ams.common.model.commons.AgrInfo;
import java.util.List;

public class DeviceQueryRequest extends AbstractModel {
    private String userId;
    private String devId;
    private Boolean obtainVersion;
    private List<AgrInfo> agrInfo;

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

    public Boolean getObtainVersion() {
        return obtainVersion;
    }

    public void setObtainVersion(Boolean obtainVersion) {
        this.obtainVersion = obtainVersion;
    }

    public List<AgrInfo> getAgrInfo() {
        return agrInfo;
    }

    public void setAgrInfo(List<AgrInfo> agrInfo) {
        this.agrInfo = agrInfo;
    }
}
