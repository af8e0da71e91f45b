/*
 * Holds a result code and message, both fixed at construction, plus public mutable app details:
 * version code and name, package size, description, force flag, app name, download and icon URLs,
 * and an info type. Callers either fill every field through the full constructor or create a bare
 * result with a code and optional message and set the details later. toString renders every field
 * for logging.
 */
package unnamed;

public final class AppResponseInfo {
    public long apkSize;
    public String apkUrl;
    public int appInfoType;
    public String appName;
    public String desc;
    public boolean force;
    public String iconUrl;
    public final int resultCode;
    public String versionCode;
    public String versionName;
    public final String message;

    /**
     * Delegates with an empty message, so message is never null on this path; every detail field
     * keeps its Java default (null, 0 or false).
     */
    public AppResponseInfo(int resultCode) {
        this(resultCode, "");
    }

    public AppResponseInfo(int resultCode, String message, String versionCode, String versionName, long apkSize, String desc, boolean force, String appName, String apkUrl, String iconUrl, int appInfoType) {
        this.resultCode = resultCode;
        this.message = message;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.apkSize = apkSize;
        this.desc = desc;
        this.force = force;
        this.appName = appName;
        this.apkUrl = apkUrl;
        this.iconUrl = iconUrl;
        this.appInfoType = appInfoType;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AppResponseInfo{resultCode=");
        sb.append(this.resultCode);
        sb.append(", message='");
        sb.append(this.message);
        sb.append("', versionCode='");
        sb.append(this.versionCode);
        sb.append("', versionName='");
        sb.append(this.versionName);
        sb.append("', apkSize=");
        sb.append(this.apkSize);
        sb.append(", desc='");
        sb.append(this.desc);
        sb.append("', force=");
        sb.append(this.force);
        sb.append(", appName='");
        sb.append(this.appName);
        sb.append("', apkUrl='");
        sb.append(this.apkUrl);
        sb.append("', iconUrl='");
        sb.append(this.iconUrl);
        sb.append("', appInfoType=");
        sb.append(this.appInfoType);
        sb.append('}');
        return sb.toString();
    }

    /**
     * Sets only the two final fields; the detail fields stay at their defaults until assigned
     * directly.
     */
    public AppResponseInfo(int resultCode, String message) {
        this.resultCode = resultCode;
        this.message = message;
    }
}
