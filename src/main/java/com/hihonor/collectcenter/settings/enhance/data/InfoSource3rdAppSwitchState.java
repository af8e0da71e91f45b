/*
 * Wraps a list of per-app switch records, each keyed by platform type and package name with an
 * integer switch status. The list is stored as given by the constructor or setter, not copied, so
 * later changes made by the caller show through.
 */
package com.hihonor.collectcenter.settings.enhance.data;

import java.util.List;

/**
 * 增强三方应用开关状态
 */
public class InfoSource3rdAppSwitchState {

    private List<AppSwitch> appSwitchList;

    public InfoSource3rdAppSwitchState(List<AppSwitch> appSwitchList) {
        this.appSwitchList = appSwitchList;
    }

    public List<AppSwitch> getAppSwitchList() {
        return appSwitchList;
    }

    public void setAppSwitchList(List<AppSwitch> appSwitchList) {
        this.appSwitchList = appSwitchList;
    }

    /**
     * All three fields default to 0 or null until set; switchStatus is a bare int with no
     * constants defined in this class.
     */
    public static class AppSwitch {
        private int appPlatform;
        private String packageName;
        private int switchStatus;

        public int getAppPlatform() {
            return appPlatform;
        }

        public String getPackageName() {
            return packageName;
        }

        public int getSwitchStatus() {
            return switchStatus;
        }

        public void setAppPlatform(int appPlatform) {
            this.appPlatform = appPlatform;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setSwitchStatus(int switchStatus) {
            this.switchStatus = switchStatus;
        }
    }
}
