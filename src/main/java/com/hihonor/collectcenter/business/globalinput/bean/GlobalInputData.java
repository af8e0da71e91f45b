/*
 * Holds one form entry: a type and a value, the id and full name of the person it belongs to, an
 * optional ProfileInfo attached after construction, and a divider flag that starts true.
 */
package com.hihonor.collectcenter.business.globalinput.bean;

import unnamed.MessageFormats;

/**
 * 表单数据
 */
public class GlobalInputData {
    public YoyoGlobalInputInfo.ProfileInfo profileInfo;
    private boolean isShowDivider;
    /**
     * fullName and personId are set only through the constructor; no setters exist for them.
     */
    public String fullName;
    public String personId;
    public String type;
    public String value;

    public GlobalInputData(String type, String value, String personId, String fullName) {
        this.isShowDivider = true;
        this.type = type;
        this.value = value;
        this.personId = personId;
        this.fullName = fullName;
    }

    public String getFullName() {
        return this.fullName;
    }

    public String getPersonId() {
        return this.personId;
    }

    public YoyoGlobalInputInfo.ProfileInfo getProfileInfo() {
        return this.profileInfo;
    }

    public String getType() {
        return this.type;
    }

    public String getValue() {
        return this.value;
    }

    public boolean isShowDivider() {
        return this.isShowDivider;
    }

    public void setProfileInfo(YoyoGlobalInputInfo.ProfileInfo profileInfo) {
        this.profileInfo = profileInfo;
    }

    public void setShowDivider(boolean isShowDivider) {
        this.isShowDivider = isShowDivider;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        StringBuilder m = new StringBuilder("GlobalInputData{key='");
        m.append(this.type);
        m.append("', value='");
        // Prints type under the label key, plus value; personId, fullName, the profile and the
        // divider flag are left out.
        return MessageFormats.appendPair(this.value, "'}", m);
    }
}
