/*
 * Maps a package name to the id of a string resource; both are set in the only constructor and may
 * be replaced afterwards through the setters.
 */
package com.hihonor.collectcenter.settings.enhance.data;

public class AppInfoDesc {
    //应用信息描述与说明映射
    private String pkgName;
    private int stringResId;

    public AppInfoDesc(String pkgName, int stringResId) {
        this.pkgName = pkgName;
        this.stringResId = stringResId;
    }

    public String getPkgName() {
        return pkgName;
    }

    public int getStringResId() {
        return stringResId;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setStringResId(int stringResId) {
        this.stringResId = stringResId;
    }
}
