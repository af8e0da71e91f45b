/*
 * Describes one row of an app list: viewType picks the row style, and the other fields hold the
 * app's package, title, description, platform, icon, corner image and check state. It implements
 * Parcelable, but only viewType, package, title, description, platform and checked are written;
 * the two Drawables and the click-all flags come back null or false. Identity is by package name
 * alone, so collections treat rows for the same package as one.
 */
package com.hihonor.collectcenter.settings.enhance.data;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Objects;

public class InfoSourceBean implements Parcelable {
    public static final int TYPE_LAYOUT = 1;
    public static final int TYPE_EMPTY_VIEW = 2;
    public static final int TYPE_DESC = 3;
    public static final int TYPE_ALL_APP = 4; //应用全选按钮
    protected int viewType;//不同的项目显示，类似不同的表格样式
    private boolean isChecked;
    /**
     * isClickAll and isLastClickAll are plain flags set by callers and are never written to the
     * Parcel.
     */
    private boolean isClickAll;
    private boolean isLastClickAll;
    private String appPkgName;
    private Drawable appIcon;
    private String appTitle;
    private Drawable appCorner;
    private String appDesc;
    private int appPlatform;

    public InfoSourceBean(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: int, three strings, int, byte;
     * changing one side without the other misaligns every later field.
     */
    public InfoSourceBean(Parcel in) {
        viewType = in.readInt();
        appPkgName = in.readString();
        appTitle = in.readString();
        appDesc = in.readString();
        appPlatform = in.readInt();
        // True is written as byte 1, and any non-zero byte is read back as true.
        isChecked = in.readByte() != 0;
    }

    public static final Creator<InfoSourceBean> CREATOR = new Creator<InfoSourceBean>() {
        @Override
        public InfoSourceBean createFromParcel(Parcel in) {
            return new InfoSourceBean(in);
        }

        @Override
        public InfoSourceBean[] newArray(int size) {
            return new InfoSourceBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Beans are equal when their package names match under TextUtils.equals, which also treats two
     * null names as equal, so an empty-view row and a description row without a package compare
     * equal. The getClass check keeps subclasses from equalling this class.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        if (obj instanceof InfoSourceBean) {
            InfoSourceBean that = (InfoSourceBean) obj;
            return TextUtils.equals(appPkgName, that.appPkgName);
        }
        return false;
    }

    public Drawable getAppCorner() {
        return appCorner;
    }

    public String getAppDesc() {
        return appDesc;
    }

    public Drawable getAppIcon() {
        return appIcon;
    }

    public String getAppPkgName() {
        return appPkgName;
    }

    public int getAppPlatform() {
        return appPlatform;
    }

    public String getAppTitle() {
        return appTitle;
    }

    public int getViewType() {
        return viewType;
    }

    /**
     * Hashes only appPkgName, matching equals.
     */
    @Override
    public int hashCode() {
        return Objects.hash(appPkgName);
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isClickAll() {
        return isClickAll;
    }

    public boolean isLastClickAll() {
        return isLastClickAll;
    }

    public void setAppCorner(Drawable appCorner) {
        this.appCorner = appCorner;
    }

    public void setAppDesc(String appDesc) {
        this.appDesc = appDesc;
    }

    public void setAppIcon(Drawable appIcon) {
        this.appIcon = appIcon;
    }

    public void setAppPkgName(String appPkgName) {
        this.appPkgName = appPkgName;
    }

    public void setAppPlatform(int appPlatform) {
        this.appPlatform = appPlatform;
    }

    public void setAppTitle(String appTitle) {
        this.appTitle = appTitle;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setClickAll(boolean clickAll) {
        isClickAll = clickAll;
    }

    public void setLastClickAll(boolean lastClickAll) {
        isLastClickAll = lastClickAll;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public String toString() {
        return "InfoSourceBean{" + "isChecked=" + isChecked + ", appPkgName='" + appPkgName + '\'' + '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(viewType);
        dest.writeString(appPkgName);
        dest.writeString(appTitle);
        dest.writeString(appDesc);
        dest.writeInt(appPlatform);
        dest.writeByte((byte) (isChecked ? 1 : 0));
    }
}
