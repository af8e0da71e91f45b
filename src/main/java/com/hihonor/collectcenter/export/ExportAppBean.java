package com.hihonor.collectcenter.export;

/**
 * Plain data holder describing one app offered as an export target: its icon resource, display
 * name, package and launch class, plus a menu flag and an int name that can only be set here. Each
 * setter stores its value as given, with no checks.
 */
public class ExportAppBean {
    private int mIcon;
    private boolean mIsMenuMore;
    private String mLaunchClassName;
    /**
     * Held as a CharSequence rather than a String, so a label keeps any text styling it carries.
     */
    private CharSequence mName;
    private int mNameInt;
    private String mPackageName;

    public int getIcon() {
        return this.mIcon;
    }

    public String getLaunchClassName() {
        return this.mLaunchClassName;
    }

    public CharSequence getName() {
        return this.mName;
    }

    public String getPackageName() {
        return this.mPackageName;
    }

    public void setIcon(int icon) {
        this.mIcon = icon;
    }

    public void setIsMenuMore(boolean isMenuMore) {
        this.mIsMenuMore = isMenuMore;
    }

    public void setLaunchClassName(String launchClassName) {
        this.mLaunchClassName = launchClassName;
    }

    public void setName(CharSequence name) {
        this.mName = name;
    }

    public void setPackageName(String packageName) {
        this.mPackageName = packageName;
    }
}
