/*
 * Holds an integer switch value with a long clear time. The no-argument constructor leaves both at
 * 0, the two-argument one sets both, and toString prints both, for example
 * SwitchStatusBean{switchValue=1, clearTime=0}.
 */
package com.hihonor.collectcenter.settings.enhance.data;

public class SwitchStatusBean {
    private int switchValue;
    private long clearTime;

    public SwitchStatusBean() {
    }

    public SwitchStatusBean(int switchValue, long clearTime) {
        this.switchValue = switchValue;
        this.clearTime = clearTime;
    }

    public long getClearTime() {
        return clearTime;
    }

    public int getSwitchValue() {
        return switchValue;
    }

    public void setClearTime(long clearTime) {
        this.clearTime = clearTime;
    }

    public void setSwitchValue(int switchValue) {
        this.switchValue = switchValue;
    }

    @Override
    public String toString() {
        return "SwitchStatusBean{" + "switchValue=" + switchValue + ", clearTime=" + clearTime + '}';
    }
}
