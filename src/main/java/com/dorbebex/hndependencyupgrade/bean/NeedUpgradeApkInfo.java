package com.dorbebex.hndependencyupgrade.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import unnamed.ParcelCreator;

/**
 * One package that must be upgraded before the app can run: its name, the version on offer, the
 * lowest version that still works, and whether the upgrade is forced. Dependencies are not
 * parcelled.
 */
public class NeedUpgradeApkInfo implements Parcelable {
    public static final Parcelable.Creator<NeedUpgradeApkInfo> CREATOR = new ParcelCreator(8);

    public String packageName = "";
    public int versionCode = -1;
    public int minVersionCode = -1;
    public String appName = "";
    public boolean isForceUpgrade;
    public boolean isInstalled;
    public List<NeedUpgradeApkInfo> dependencies = new ArrayList<>();

    @Override
    public int describeContents() {
        return 0;
    }

    /** Same order as ParcelCreator reads. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeInt(versionCode);
        dest.writeInt(minVersionCode);
        dest.writeString(appName);
        dest.writeBoolean(isForceUpgrade);
        dest.writeBoolean(isInstalled);
    }
}
