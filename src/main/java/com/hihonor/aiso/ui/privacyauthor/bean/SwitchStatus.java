/*
 * Parcelable record of one switch: its name, on/off state, two descriptions, lists of class and
 * action names, and maps of sub-switch states and tips. writeToParcel and the Parcel constructor
 * must handle the fields in exactly the same order, because a parcel carries no field names.
 * CREATOR is the entry point Android uses to rebuild instances from a parcel.
 */
package com.hihonor.aiso.ui.privacyauthor.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SwitchStatus implements Parcelable {
    private String name; // 开关名称

    private boolean enabled; // 开关状态

    private String description; // 描述

    private String switchDesc; // 开关描述

    private List<String> classNames; // 类名列表

    private List<String> actionNames; // 动作名称列表

    private Map<String, Boolean> subSwitches; // 子开关状态

    private Map<String, String> subSwitchesTips; // 子开关提示

    /**
     * Leaves switchDesc, both lists and both maps null until their setters are called.
     */
    public SwitchStatus(String name, boolean enabled, String description) {
        this.name = name;
        this.enabled = enabled;
        this.description = description;
    }

    /**
     * Reads in the order writeToParcel writes: name, enabled byte, description, switchDesc, class
     * names, action names, sub-switch map, then tips map. A new field must go in at the same
     * position on both sides.
     */
    public SwitchStatus(Parcel in) {
        name = in.readString();
        // enabled travels as one byte, 1 for true and 0 for false, so any nonzero byte reads back
        // as true.
        enabled = in.readByte() != 0;
        description = in.readString();
        switchDesc = in.readString();
        classNames = in.createStringArrayList();
        actionNames = in.createStringArrayList();
        // readMap fills a map it is given, so a fresh HashMap is created first for each of the two
        // maps.
        subSwitches = new HashMap<>();
        in.readMap(subSwitches, Boolean.class.getClassLoader());
        subSwitchesTips = new HashMap<>();
        in.readMap(subSwitchesTips, String.class.getClassLoader());
    }

    public static final Creator<SwitchStatus> CREATOR = new Creator<SwitchStatus>() {
        @Override
        public SwitchStatus createFromParcel(Parcel in) {
            return new SwitchStatus(in);
        }

        @Override
        public SwitchStatus[] newArray(int size) {
            return new SwitchStatus[size];
        }
    };

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeString(description);
        dest.writeString(switchDesc);
        // writeStringList accepts a null list, which createStringArrayList turns back into null on
        // the reading side.
        dest.writeStringList(classNames);
        dest.writeStringList(actionNames);
        dest.writeMap(subSwitches);
        dest.writeMap(subSwitchesTips);
    }

    public List<String> getActionNames() {
        return actionNames;
    }

    public List<String> getClassNames() {
        return classNames;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public Map<String, Boolean> getSubSwitches() {
        return subSwitches;
    }

    public Map<String, String> getSubSwitchesTips() {
        return subSwitchesTips;
    }

    public String getSwitchDesc() {
        return switchDesc;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setActionNames(List<String> actionNames) {
        this.actionNames = actionNames;
    }

    public void setClassNames(List<String> classNames) {
        this.classNames = classNames;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSubSwitches(Map<String, Boolean> subSwitches) {
        this.subSwitches = subSwitches;
    }

    public void setSubSwitchesTips(Map<String, String> subSwitchesTips) {
        this.subSwitchesTips = subSwitchesTips;
    }

    public void setSwitchDesc(String switchDesc) {
        this.switchDesc = switchDesc;
    }

    @Override
    public String toString() {
        return "SwitchStatus{" + "name='" + name + '\'' + ", enabled=" + enabled + ", description='"
                + description + '\'' + ", switchDesc='" + switchDesc + '\'' + ", classNames="
                + classNames + ", actionNames=" + actionNames + ", subSwitches=" + subSwitches
                + ", subSwitchesTips=" + subSwitchesTips + '}';
    }
}
