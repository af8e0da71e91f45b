/*
 * Holds one package-name string paired with a support flag, set and read through plain accessors
 * with no checks on either value; toString renders both as text.
 */
package com.hihonor.collectcenter.configmanager.bean;

import unnamed.StringHelpers;

public class AppRangeBean {
    private String appPackageName;
    private boolean isSupport;

    public String getAppPackageName() {
        return this.appPackageName;
    }

    public boolean isSupport() {
        return this.isSupport;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public void setSupport(boolean isSupport) {
        this.isSupport = isSupport;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AppRangeBean{");
        sb.append("appPackageName='");
        sb.append(this.appPackageName);
        sb.append('\'');
        sb.append(", isSupport=");
        // The name part is built by hand, then the builder, the flag and the closing brace go to
        // the helper, whose result is returned as the text.
        return StringHelpers.appendAndToString(sb, this.isSupport, '}');
    }
}
