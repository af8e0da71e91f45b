/*
 * A mutable record of an app package's name, version, size, channel and download details, with
 * simple setters and getters, a debug string and a copy operation. Most fields are public and set
 * directly; only extraInfo gets special treatment when copying.
 */
package unnamed;

public final class AppInfo implements Cloneable {
    public String appName;
    public long apkSize;
    public String desc;
    public int downloadType;
    public AppPatchInfo extraInfo;
    public String forced;
    public String iconAddr;
    public boolean inAppMarket;
    public String pkgChannel;
    public String pkgName;
    public String subChannel;
    public long updateTime;
    public String versionCode;
    public String versionName;
    /**
     * Defaults to true; every other field starts at its Java default until a setter or a direct
     * assignment fills it.
     */
    public boolean warnForIcon = true;

    /**
     * Prints the fields in a fixed order. apkName, iconName, apkAddr, needUpdate, ignoreVerCode
     * and appType have no field here and always print as null, contentType always prints apk and
     * appSourceType always prints 0. MessageFormats.appendPair adds subChannel and the closing
     * text and supplies the returned string.
     */
    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder("AppInfo{pkgName='");
        sb.append(this.pkgName);
        sb.append("', appName='");
        sb.append(this.appName);
        sb.append("', versionCode='");
        sb.append(this.versionCode);
        sb.append("', versionName='");
        sb.append(this.versionName);
        sb.append("', apkSize=");
        sb.append(this.apkSize);
        sb.append(", apkName='");
        sb.append((Object) null);
        sb.append("', iconName='");
        sb.append((String) null);
        sb.append("', iconAddr='");
        sb.append(this.iconAddr);
        sb.append("', apkAddr='");
        sb.append((String) null);
        sb.append("', forced='");
        sb.append(this.forced);
        sb.append("', needUpdate='");
        sb.append((String) null);
        sb.append("', updateTime=");
        sb.append(this.updateTime);
        sb.append(", desc='");
        String str = this.desc;
        sb.append(str);
        sb.append("', ignoreVerCode='");
        sb.append((String) null);
        sb.append("', contentType='apk', warnForIcon=");
        sb.append(this.warnForIcon);
        sb.append(", inAppMarket=");
        sb.append(this.inAppMarket);
        sb.append(", appSourceType=");
        sb.append(0);
        sb.append(", downloadType=");
        sb.append(this.downloadType);
        sb.append(", appType='");
        sb.append((String) null);
        sb.append("', pkgChannel='");
        sb.append(this.pkgChannel);
        sb.append("', subChannel='");
        return MessageFormats.appendPair(this.subChannel, "'}", sb);
    }

    @Override // java.lang.Object
    public final AppInfo clone() {
        try {
            // A shallow field copy, so both objects share the same String references; only
            // extraInfo is replaced below.
            AppInfo appInfo = (AppInfo) super.clone();
            AppPatchInfo patchInfo = this.extraInfo;
            if (patchInfo != null) {
                // The copy gets extraInfo's own clone instead of the original reference; a null
                // extraInfo stays null.
                appInfo.setExtraInfo(patchInfo.clone());
            }
            return appInfo;
        } catch (Throwable unused) {
            UtilityHub.logError(AppInfo.class.getSimpleName(), "clone error");
            return new AppInfo();
        }
    }

    public void setApkSize(long j) {
        this.apkSize = j;
    }

    public void setExtraInfo(AppPatchInfo patchInfo) {
        this.extraInfo = patchInfo;
    }

    public void setUpdateTime(long j) {
        this.updateTime = j;
    }
    public String getPackageName() {
        return pkgName;
    }

    public String getVersionName() {
        return versionName;
    }

    /** The version code as a number; a missing or non-numeric code gives 0. */
    public long getVersionCode() {
        try {
            // Whitespace is trimmed before parsing, so " 120 " gives 120, while "1.2" fails to
            // parse and yields 0.
            return versionCode == null ? 0L : Long.parseLong(versionCode.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
