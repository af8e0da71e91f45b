package com.hihonor.collectcenter.settings.enhance.data;

/**
 * 开关信息: one switch by its setting name, with the value "1" for on and "0" for off.
 */
public class SwitchInfo {
    private String switchName;
    private String switchValue;

    public SwitchInfo() {
    }

    public SwitchInfo(String switchName, String switchValue) {
        this.switchName = switchName;
        this.switchValue = switchValue;
    }

    public String getSwitchName() {
        return switchName;
    }

    public String getSwitchValue() {
        return switchValue;
    }

    public void setSwitchName(String switchName) {
        this.switchName = switchName;
    }

    public void setSwitchValue(String switchValue) {
        this.switchValue = switchValue;
    }
}
