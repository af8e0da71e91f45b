// Stand-in for the app updater's install SDK DownloadInstallListener (outside code, no registry serves it).
package com.hihonor.updater.installsdk.api;

/**
 * One callback per download or install stage, with the request and its status, plus service
 * connect and shutdown.
 */
public interface DownloadInstallListener {
    void onDownloadStart(DIInfo diInfo, AppStatusInfo appStatusInfo);

    void onDownloadProgress(DIInfo diInfo, AppStatusInfo appStatusInfo);

    void onDownloadPause(DIInfo diInfo, AppStatusInfo appStatusInfo);

    void onDownloadSuccess(DIInfo diInfo, AppStatusInfo appStatusInfo);

    void onDownloadFail(DIInfo diInfo, AppStatusInfo appStatusInfo);

    void onDownloadWaiting(DIInfo diInfo, AppStatusInfo appStatusInfo);

    void onDownloadInstallCancel(DIInfo diInfo, AppStatusInfo appStatusInfo);

    void onInstallStart(DIInfo diInfo, AppStatusInfo appStatusInfo);

    void onInstallSuccess(DIInfo diInfo, AppStatusInfo appStatusInfo);

    void onInstallFail(DIInfo diInfo, AppStatusInfo appStatusInfo);

    void onAppUninstalled(DIInfo diInfo, AppStatusInfo appStatusInfo);

    void onServiceConnected();

    void onServiceShutdown();
}
