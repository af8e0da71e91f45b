/*
 * Holds one app's name, icon, id, package name, fingerprint list and installed flag, and carries
 * them across Android process boundaries as a Parcelable. writeToParcel writes the six fields in a
 * fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order. The five-value constructor builds an entity directly and leaves the installed flag false
 * until setInstalled is called.
 */
package com.hihonor.kitassistant.service.result;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * AppInfoEntity
 */
public class AppInfoEntity implements Parcelable {
    private String appName;

    private String appIcon;

    private String appId;

    private String packageName;

    private List<String> fingerprints;

    private boolean isInstalled;

    public static final Creator<AppInfoEntity> CREATOR = new Creator<AppInfoEntity>() {
        @Override
        public AppInfoEntity createFromParcel(Parcel in) {
            return new AppInfoEntity(in);
        }

        @Override
        public AppInfoEntity[] newArray(int size) {
            return new AppInfoEntity[size];
        }
    };

    /**
     * The reads must stay in the same order and use the same types as writeToParcel; reordering or
     * adding a field on only one side shifts every later value.
     */
    public AppInfoEntity(Parcel in) {
        appName = in.readString();
        appIcon = in.readString();
        appId = in.readString();
        packageName = in.readString();
        fingerprints = in.createStringArrayList();
        // The flag travels as an int, 1 for true and 0 for false, so any positive value reads back
        // as true.
        isInstalled = in.readInt() > 0;
    }

    /**
     * isInstalled is not a parameter here, so it keeps the boolean default of false.
     */
    public AppInfoEntity(String name, String icon, String id, String packageName,
        List<String> fingerprints) {
        this.appName = name;
        this.appIcon = icon;
        this.appId = id;
        this.packageName = packageName;
        this.fingerprints = fingerprints;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public List<String> getFingerprints() {
        return fingerprints;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean isInstalled() {
        return isInstalled;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setFingerprints(List<String> fingerprints) {
        this.fingerprints = fingerprints;
    }

    public void setInstalled(boolean installed) {
        isInstalled = installed;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appName);
        dest.writeString(appIcon);
        dest.writeString(appId);
        dest.writeString(packageName);
        dest.writeStringList(fingerprints);
        // Parcel has no plain boolean write in this form, so the flag is encoded as 1 or 0 to
        // match the constructor's read.
        dest.writeInt(isInstalled ? 1 : 0);
    }
}
