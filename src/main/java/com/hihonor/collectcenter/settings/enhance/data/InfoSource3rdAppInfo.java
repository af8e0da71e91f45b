/*
 * Holds a list of app entries, each describing an app by platform type, package name, description,
 * display name, icon URL and corner URL. The nested AppInfo class adds checkRequiredParams, which
 * callers can use to drop incomplete entries: every entry needs a package name and description,
 * and quick-app entries also need name, icon and corner. The list is stored by reference and stays
 * null if never set.
 */
package com.hihonor.collectcenter.settings.enhance.data;

import android.text.TextUtils;

import java.util.List;

import unnamed.Logger4;

/**
 * 云端返回的增强三方应用信息
 */
public class InfoSource3rdAppInfo {
    private static final String TAG = "InfoSource3rdAppInfo";

    private List<AppInfo> appInfoList;

    public List<AppInfo> getAppInfoList() {
        return appInfoList;
    }

    public void setAppInfoList(List<AppInfo> appInfoList) {
        this.appInfoList = appInfoList;
    }

    /**
     * appPlatform holds one of NORMAL_APP, QUICK_APP or WECHAT_APPLET only by convention; nothing
     * enforces it, and an unset value is 0.
     */
    public static class AppInfo {
        public static final int NORMAL_APP = 1;
        public static final int QUICK_APP = 2;
        public static final int WECHAT_APPLET = 3;

        private int appPlatform;
        private String packageName;
        private String desc;
        private String appName;
        private String iconUrl;
        private String cornerUrl;

        /**
         * Returns false if packageName or desc is null or empty, logging an error only in that
         * case; for appPlatform 2 it also returns false, without logging, when appName, iconUrl or
         * cornerUrl is empty. For example, a platform-2 entry with package and desc but no iconUrl
         * fails, while the same entry with platform 1 or 3 passes.
         */
        public boolean checkRequiredParams() {
            if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(desc)) {
                Logger4.error(TAG, "checkRequiredParams failed");
                return false;
            }

            // 快应用还需要名称、图标和角标
            if (appPlatform == QUICK_APP
                    && (TextUtils.isEmpty(appName) || TextUtils.isEmpty(iconUrl) || TextUtils.isEmpty(cornerUrl))) {
                return false;
            }

            return true;
        }

        public String getAppName() {
            return appName;
        }

        public int getAppPlatform() {
            return appPlatform;
        }

        public String getCornerUrl() {
            return cornerUrl;
        }

        public String getDesc() {
            return desc;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public void setAppPlatform(int appPlatform) {
            this.appPlatform = appPlatform;
        }

        public void setCornerUrl(String cornerUrl) {
            this.cornerUrl = cornerUrl;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        @Override
        public String toString() {
            return "appPlatform: " + appPlatform + ", packageName: " + packageName + ", desc: " + desc
                    + ", appName: " + appName + ", iconUrl: " + iconUrl + ", cornerUrl: " + cornerUrl;
        }
    }

}
