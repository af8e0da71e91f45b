// Stand-in for the gray-release SDK's GrayTestResultDto (outside code, no registry serves it): the gray-release
// server's answer for this device, read from JSON.
package com.hihonor.grayrelease.bean.dto;

public class GrayTestResultDto {
    private String taskCode;
    private String cdnAddress;
    private boolean isHit;
    private int appVersionCode;
    private int upgradeType;
    private int isStrategy;
    private String operateStatus;
    private String updatePeriod;
    private String otherConditionResult;

    public String getTaskCode() {
        return taskCode;
    }

    public String getCdnAddress() {
        return cdnAddress;
    }

    public boolean getIsHit() {
        return isHit;
    }

    public int getAppVersionCode() {
        return appVersionCode;
    }

    public int getUpgradeType() {
        return upgradeType;
    }

    public int getIsStrategy() {
        return isStrategy;
    }

    public String getOperateStatus() {
        return operateStatus;
    }

    public String getUpdatePeriod() {
        return updatePeriod;
    }

    public String getOtherConditionResult() {
        return otherConditionResult;
    }
}
