/*
 * Forwards download and install events from the installer client to the caller's
 * GrayReleaseInstallListener, and records gray-test progress for the config it was built with.
 * Download start, install start and install failure each log a code, set that same code as the
 * config's test state and persist the config. A download failure restarts the install up to three
 * times before it records a final state. Forwarding reads the static
 * GrayReleaseTest.mGrayReleaseInstallListener at event time, so a listener set later receives the
 * events that follow.
 */
package com.hihonor.grayrelease.util;

import android.content.Context;
import android.util.Log;

import com.hihonor.grayrelease.util.updator.AppUpdateUtils;
import com.hihonor.updater.installsdk.api.AppStatusInfo;
import com.hihonor.updater.installsdk.api.DIInfo;
import com.hihonor.updater.installsdk.api.DownloadInstallListener;

import unnamed.InlineHelpers;

final class ConfigDownloadListener implements DownloadInstallListener {
    /**
     * Captured at construction; every callback logs and persists against this config, regardless
     * of which config an upgrade is currently running for.
     */
    final Context context;
    final GrayReleaseConfig config;

    public ConfigDownloadListener(Context context, GrayReleaseConfig config) {
        this.context = context;
        this.config = config;
    }

    @Override
    public void onDownloadStart(DIInfo diInfo, AppStatusInfo appStatusInfo) {
        Log.i(GrayReleaseTest.TAG, "Start Download");
        // The log entry is written and the state persisted before the caller is notified, so the
        // stored state already reflects the download start when the caller's callback runs.
        InlineHelpers.cacheGrayLog(this.context, this.config, this.config.getTraceId(), 200004);
        this.config.setTestState(200004);
        GrayReleaseTestUtils.cacheGrayTestInfo(this.context, this.config, GrayReleaseTest.mDownloadInstallListener);
        if (GrayReleaseTest.mGrayReleaseInstallListener != null)
            GrayReleaseTest.mGrayReleaseInstallListener.onDownloadStart(diInfo, appStatusInfo);
    }

    @Override
    public void onDownloadProgress(DIInfo diInfo, AppStatusInfo appStatusInfo) {
        // Progress is only logged and forwarded; no state is written.
        Log.i(GrayReleaseTest.TAG, "Download progress:" + appStatusInfo.getProgress());
        if (GrayReleaseTest.mGrayReleaseInstallListener != null)
            GrayReleaseTest.mGrayReleaseInstallListener.onDownloadProgress(diInfo, appStatusInfo);
    }

    @Override
    public void onDownloadPause(DIInfo diInfo, AppStatusInfo appStatusInfo) {
        Log.i(GrayReleaseTest.TAG, "Download stopped");
        if (GrayReleaseTest.mGrayReleaseInstallListener != null)
            GrayReleaseTest.mGrayReleaseInstallListener.onDownloadPause(diInfo, appStatusInfo);
    }

    @Override
    public void onDownloadSuccess(DIInfo diInfo, AppStatusInfo appStatusInfo) {
        Log.i(GrayReleaseTest.TAG, "Download successful");
        if (GrayReleaseTest.mGrayReleaseInstallListener != null)
            GrayReleaseTest.mGrayReleaseInstallListener.onDownloadSuccess(diInfo, appStatusInfo);
        // Success adds only log entry 200005 after forwarding; the test state keeps the value
        // written at download start.
        InlineHelpers.cacheGrayLog(this.context, this.config, this.config.getTraceId(), 200005);
    }

    @Override
    public void onDownloadFail(DIInfo diInfo, AppStatusInfo appStatusInfo) {
        Log.i(GrayReleaseTest.TAG, "Download failed, instant retry count is:" + this.config.getRetryTime() + "code:" + appStatusInfo.getCode() + ";msg:" + appStatusInfo.getMessage());
        if (GrayReleaseTest.mGrayReleaseInstallListener != null)
            GrayReleaseTest.mGrayReleaseInstallListener.onDownloadFail(diInfo, appStatusInfo);
        // Worked example, if the count starts at 0: the first three failures raise it to 1, 2 and
        // 3 and restart the install each time. The fourth failure sees 3, which is not below 3,
        // and takes the final branch.
        if (this.config.getRetryTime() < 3) {
            this.config.setRetryTime(this.config.getRetryTime() + 1);
            InlineHelpers.cacheGrayLog(this.context, this.config, this.config.getTraceId(), 200011);
            // The restart is handed GrayReleaseTest.mDownloadInstallListener, not this object, so
            // events for the retried download go to whatever that static field holds.
            AppUpdateUtils.startInstall(this.context, this.config, new AppUpdateUtils.StartHandler() {
                @Override
                public void startResult(int code, String message) {
                    // Only a non-zero start result is handled; on success, further progress
                    // arrives through the listener callbacks.
                    if (code != 0) {
                        Log.i(GrayReleaseTest.TAG, "startResult error:" + code + message);
                        InlineHelpers.cacheGrayLog(ConfigDownloadListener.this.context, ConfigDownloadListener.this.config, ConfigDownloadListener.this.config.getTraceId(), 200010);
                        ConfigDownloadListener.this.config.setTestState(200010);
                        GrayReleaseTestUtils.cacheGrayTestInfo(ConfigDownloadListener.this.context, ConfigDownloadListener.this.config, GrayReleaseTest.mDownloadInstallListener);
                    }
                }
            }, GrayReleaseTest.mDownloadInstallListener);
        } else {
            // When the retries are used up, the log records 200011 but the state becomes 200101,
            // so the log and the state differ on this path.
            InlineHelpers.cacheGrayLog(this.context, this.config, this.config.getTraceId(), 200011);
            this.config.setTestState(200101);
            GrayReleaseTestUtils.cacheGrayTestInfo(this.context, this.config, GrayReleaseTest.mDownloadInstallListener);
        }
    }

    @Override
    public void onInstallStart(DIInfo diInfo, AppStatusInfo appStatusInfo) {
        Log.i(GrayReleaseTest.TAG, "Start installation");
        if (GrayReleaseTest.mGrayReleaseInstallListener != null)
            GrayReleaseTest.mGrayReleaseInstallListener.onInstallStart(diInfo, appStatusInfo);
        InlineHelpers.cacheGrayLog(this.context, this.config, this.config.getTraceId(), 200006);
        this.config.setTestState(200006);
        GrayReleaseTestUtils.cacheGrayTestInfo(this.context, this.config, GrayReleaseTest.mDownloadInstallListener);
    }

    @Override
    public void onInstallSuccess(DIInfo diInfo, AppStatusInfo appStatusInfo) {
        // Install success only notifies the caller; no log or state is written here.
        if (GrayReleaseTest.mGrayReleaseInstallListener != null)
            GrayReleaseTest.mGrayReleaseInstallListener.onInstallSuccess(diInfo, appStatusInfo);
    }

    @Override
    public void onInstallFail(DIInfo diInfo, AppStatusInfo appStatusInfo) {
        Log.i(GrayReleaseTest.TAG, "Install Fail;code:" + appStatusInfo.getCode() + ";msg:" + appStatusInfo.getMessage());
        if (GrayReleaseTest.mGrayReleaseInstallListener != null)
            GrayReleaseTest.mGrayReleaseInstallListener.onInstallFail(diInfo, appStatusInfo);
        // An install failure writes 200008 as both a log entry and the state, after the caller has
        // been notified.
        InlineHelpers.cacheGrayLog(this.context, this.config, this.config.getTraceId(), 200008);
        this.config.setTestState(200008);
        GrayReleaseTestUtils.cacheGrayTestInfo(this.context, this.config, GrayReleaseTest.mDownloadInstallListener);
    }

    @Override
    public void onDownloadWaiting(DIInfo diInfo, AppStatusInfo appStatusInfo) {
        Log.i(GrayReleaseTest.TAG, "Waiting for download");
        if (GrayReleaseTest.mGrayReleaseInstallListener != null)
            GrayReleaseTest.mGrayReleaseInstallListener.onDownloadWaiting(diInfo, appStatusInfo);
    }

    @Override
    public void onDownloadInstallCancel(DIInfo diInfo, AppStatusInfo appStatusInfo) {
        if (GrayReleaseTest.mGrayReleaseInstallListener != null)
            GrayReleaseTest.mGrayReleaseInstallListener.onDownloadInstallCancel(diInfo, appStatusInfo);
    }

    @Override
    public void onAppUninstalled(DIInfo diInfo, AppStatusInfo appStatusInfo) {
        if (GrayReleaseTest.mGrayReleaseInstallListener != null)
            GrayReleaseTest.mGrayReleaseInstallListener.onAppUninstalled(diInfo, appStatusInfo);
    }

    /**
     * Service connect and shutdown events are ignored.
     */
    @Override
    public void onServiceShutdown() {
    }

    @Override
    public void onServiceConnected() {
    }
}
