/*
 * Describes one download-and-install request for a package and gives it a key built from a
 * per-install id. The constructor takes that id from a static field, then from the private
 * "download_install_cache" preferences. Failing both, it makes a random UUID and saves it in both
 * places. The key joins the id, the package name, -1 and the current time. toString prints the
 * task's own fields among fixed placeholder values.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

public final class DownloadInstallTask {

    /**
     * 上下文
     */
    public final Context context;

    /**
     * 包名
     */
    public final String pkgName;

    /**
     * 是否需要wifi
     */
    public final boolean wifiRequired;

    /**
     * 附加数据
     */
    public final String extraData;

    /**
     * 任务key
     */
    public final String taskKey;

    /**
     * 时间戳
     */
    public final long timestamp;

    /**
     * 详情类型
     */
    public int detailType = 2;

    /**
     * 下载类型
     */
    public int downloadType = 2;


    public DownloadInstallTask(final Context context, final String pkgName, final boolean is_wify, final String data, final long ts) {
        super();
        this.context = context;
        this.pkgName = pkgName;
        this.wifiRequired = is_wify;
        this.extraData = data;
        // A non-empty id in the static field skips the preferences lookup entirely.
        String uuid = FileUtils2.cachedUuid;
        if (TextUtils.isEmpty(uuid)) {
            // The preferences handle is kept in a static field and opened on first need, so later
            // tasks reuse it.
            if (DescriptorResolver2.downloadInstallCache == null) {
                DescriptorResolver2.downloadInstallCache = context.getSharedPreferences("download_install_cache", Context.MODE_PRIVATE);
            }
            if (DescriptorResolver2.downloadInstallCache == null) {
                // With no handle, the stored id counts as empty and a new one is generated below.
                uuid = "";
            } else {
                uuid = DescriptorResolver2.downloadInstallCache.getString("KYE_UUID", "");
            }
            if (TextUtils.isEmpty(uuid)) {
                // Only a newly generated id goes into the static field; an id read from
                // preferences is read again for each new task.
                uuid = UUID.randomUUID().toString();
                if (DescriptorResolver2.downloadInstallCache == null) {
                    DescriptorResolver2.downloadInstallCache = context.getSharedPreferences("download_install_cache", Context.MODE_PRIVATE);
                }
                if (DescriptorResolver2.downloadInstallCache != null) {
                    SharedPreferences.Editor editor = DescriptorResolver2.downloadInstallCache.edit();
                    editor.putString("KYE_UUID", uuid);
                    // apply saves the edit without waiting for it to reach disk.
                    editor.apply();
                }
                FileUtils2.cachedUuid = uuid;
            }
        }
        // For example, id u and package p at time t give "u_p_-1_t", so tasks made in different
        // milliseconds get different keys.
        this.taskKey = uuid + "_" + pkgName + "_" + -1 + "_" + System.currentTimeMillis();
        // timestamp is the caller's ts, not the time used in taskKey.
        this.timestamp = ts;
    }

    @Override
    public final String toString() {
        // Most values printed here are fixed placeholders. Only pkgName, wifiRequired, extraData,
        // detailType, downloadType and timestamp come from the task, and timestamp and '}' are
        // passed to MiscUtils.appendLongAndChar.
        return MiscUtils.appendLongAndChar(new StringBuilder("DownloadInstallTaskV2{channel=").append(-1).append(",subChannel=").append("").append(",adAppReport=").append("null").append(", pkgName=\'").append(this.pkgName)
                .append('\'').append(", wifiRequired=").append(this.wifiRequired).append(", launcherInstallType=").append(0).append(", extraData=\'").append(this.extraData).append('\'').append(", useDialogTip=").append(false).append(", detailType=")
                .append(this.detailType)
                .append(", downloadType=")
                .append(this.downloadType).append(", partner=").append("null")
                .append(", authSign=").append("null").append(", referrer=").append("null").
                append(", ts=").
                append("null").
                append(", version=").append("null").append(", callerApkVer=").append("null").append(", sceneType=").append("null").append(", clickTime="),
                this.timestamp, '}');
    }
}
