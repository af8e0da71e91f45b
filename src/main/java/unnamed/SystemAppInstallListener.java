/*
 * Turns the updater SDK's download and install events into DownloadInstallInfo updates for the
 * manager's state listener. Each forwarding handler logs the package name, builds a new info
 * object with client 2 and its own state code, copies the fields that event carries, and passes
 * the object to controller.stateListener. Uninstall events and service connect or shutdown events
 * are only logged. The state codes run 1 to 10 through start, progress, download success, download
 * failure, install start, install success, install failure, waiting, pause and cancel.
 */
package unnamed;

import android.util.Log;

import com.hihonor.updater.installsdk.api.AppStatusInfo;
import com.hihonor.updater.installsdk.api.DIInfo;
import com.hihonor.updater.installsdk.api.DownloadInstallListener;

/**
 * 系统的安装接口  - 包安装接收监听器
 * 成员变量
 * SystemAppUpgradeManager controller;
 *
 */
public class SystemAppInstallListener implements DownloadInstallListener {
    /**
     * Only its stateListener is used, and it is called directly on whichever thread delivers the
     * SDK callback.
     */
    public final SystemAppUpgradeManager controller;

    public SystemAppInstallListener(SystemAppUpgradeManager controller) {
        this.controller = controller;
    }

    @Override
    public final void onAppUninstalled(DIInfo diInfo, AppStatusInfo appStatusInfo) {
        // Uninstall events reach the log only; no state is forwarded.
        Log.i("SystemAppController", "onAppUninstalled " + appStatusInfo.getPackageName());
    }

    @Override
    public final void onDownloadFail(DIInfo diInfo, AppStatusInfo appStatusInfo) {
        Log.i("SystemAppController", "onDownloadFail " + appStatusInfo.getPackageName() + ",errorCode" + appStatusInfo.getCode());
        // State 4 marks a failed download, and downloadCode takes the code from this event.
        DownloadInstallInfo info = new DownloadInstallInfo();
        info.client = 2;
        info.packageName = appStatusInfo.getPackageName();
        info.state = 4;
        info.downloadCode = appStatusInfo.getCode();
        controller.stateListener.onState(info);
    }

    @Override
    public final void onDownloadInstallCancel(DIInfo diInfo, AppStatusInfo appStatusInfo) {
        Log.i("SystemAppController", "onDownloadInstallCancel :" + appStatusInfo.getPackageName());
        // State 10 reports a cancel; no code or progress is copied.
        DownloadInstallInfo info = new DownloadInstallInfo();
        info.client = 2;
        info.packageName = appStatusInfo.getPackageName();
        info.state = 10;
        controller.stateListener.onState(info);
    }

    @Override
    public final void onDownloadPause(DIInfo diInfo, AppStatusInfo appStatusInfo) {
        Log.i("SystemAppController", "onDownloadPause :" + appStatusInfo.getPackageName());
        // State 9 reports a pause and carries only the package name, with no byte offsets.
        DownloadInstallInfo info = new DownloadInstallInfo();
        info.client = 2;
        info.packageName = appStatusInfo.getPackageName();
        info.state = 9;
        controller.stateListener.onState(info);
    }

    @Override
    public final void onDownloadProgress(DIInfo diInfo, AppStatusInfo appStatusInfo) {
        Log.i("SystemAppController", "onDownloadProgress :" + appStatusInfo.getPackageName() + ",progress:" + appStatusInfo.getProgress());
        // State 2 carries progress as byte counts, currentOffset out of totalLength, so 512 of
        // 2048 is a quarter done. The logged progress value itself is not forwarded.
        DownloadInstallInfo info = new DownloadInstallInfo();
        info.client = 2;
        info.packageName = appStatusInfo.getPackageName();
        info.state = 2;
        info.currentOffset = appStatusInfo.getCurrentOffset();
        info.totalLength = appStatusInfo.getTotalLength();
        controller.stateListener.onState(info);
    }

    @Override
    public final void onDownloadStart(DIInfo diInfo, AppStatusInfo appStatusInfo) {
        Log.i("SystemAppController", "onDownloadStart :" + appStatusInfo.getPackageName());
        // State 1 marks the start of a download.
        DownloadInstallInfo info = new DownloadInstallInfo();
        info.client = 2;
        info.packageName = appStatusInfo.getPackageName();
        info.state = 1;
        controller.stateListener.onState(info);
    }

    @Override
    public final void onDownloadSuccess(DIInfo diInfo, AppStatusInfo appStatusInfo) {
        Log.i("SystemAppController", "onDownloadSuccess :" + appStatusInfo.getPackageName());
        // State 3 marks a finished download, and the SDK code is copied into downloadCode.
        DownloadInstallInfo info = new DownloadInstallInfo();
        info.client = 2;
        info.packageName = appStatusInfo.getPackageName();
        info.state = 3;
        info.downloadCode = appStatusInfo.getCode();
        controller.stateListener.onState(info);
    }

    @Override
    public final void onDownloadWaiting(DIInfo diInfo, AppStatusInfo appStatusInfo) {
        Log.i("SystemAppController", "onDownloadWaiting：" + appStatusInfo.getPackageName());
        // State 8 marks a download that is queued and has not started yet.
        DownloadInstallInfo info = new DownloadInstallInfo();
        info.client = 2;
        info.packageName = appStatusInfo.getPackageName();
        info.state = 8;
        controller.stateListener.onState(info);
    }

    @Override
    public final void onInstallFail(DIInfo diInfo, AppStatusInfo appStatusInfo) {
        Log.i("SystemAppController", "onInstallFail :" + appStatusInfo.getPackageName() + "," + appStatusInfo.getCode() + ",msg:" + appStatusInfo.getMessage());
        // State 7 marks a failed install. Its code goes to installCode, not downloadCode, and the
        // message is only logged.
        DownloadInstallInfo info = new DownloadInstallInfo();
        info.client = 2;
        info.packageName = appStatusInfo.getPackageName();
        info.state = 7;
        info.installCode = appStatusInfo.getCode();
        controller.stateListener.onState(info);
    }

    @Override
    public final void onInstallStart(DIInfo diInfo, AppStatusInfo appStatusInfo) {
        Log.i("SystemAppController", "onInstallStart ：" + appStatusInfo.getPackageName());
        // State 5 marks the start of installation.
        DownloadInstallInfo info = new DownloadInstallInfo();
        info.client = 2;
        info.packageName = appStatusInfo.getPackageName();
        info.state = 5;
        controller.stateListener.onState(info);
    }

    @Override
    public final void onInstallSuccess(DIInfo diInfo, AppStatusInfo appStatusInfo) {
        Log.i("SystemAppController", "onInstallSuccess :" + appStatusInfo.getPackageName());
        // State 6 marks a successful install.
        DownloadInstallInfo info = new DownloadInstallInfo();
        info.client = 2;
        info.packageName = appStatusInfo.getPackageName();
        info.state = 6;
        controller.stateListener.onState(info);
    }

    /**
     * Service connection and shutdown are logged only; the state listener is not told.
     */
    @Override
    public final void onServiceConnected() {
        Log.i("SystemAppController", "onServiceConnected");
    }

    @Override
    public final void onServiceShutdown() {
        Log.i("SystemAppController", "onServiceShutdown");
    }
}
