/*
 * Runs a gray-release check for the host app and drives the download and install that follow from
 * it. grayReleaseTest throttles calls using the stored request history, then on a background task
 * either re-checks today's cached hit (hitCache) or asks the server again (realtimeRequest, then
 * participate). A hit goes through grayTestStart and is upgraded directly or through a dialog;
 * misses and failures go through mergeLogAndResult, which settles cached states and sends queued
 * logs. Most steps set a numeric test state on the GrayReleaseConfig and persist it with
 * GrayReleaseTestUtils.cacheGrayTestInfo. The download listener, the config it serves and the
 * caller's GrayReleaseInstallListener are static and shared by all calls; startUpdate and
 * cancelUpdate act later on the cached hit.
 */
package com.hihonor.grayrelease.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.hihonor.grayrelease.bean.Address;
import com.hihonor.grayrelease.bean.ExtendConfig;
import com.hihonor.grayrelease.bean.dto.GrayTestResultDto;
import com.hihonor.grayrelease.ui.dialog.ServiceCallBack;
import com.hihonor.grayrelease.ui.dialog.UpdateDialog;
import com.hihonor.grayrelease.util.restful.GrayReleaseDistributionSyncCallable;
import com.hihonor.grayrelease.util.updator.AppUpdateUtils;
import com.hihonor.grayrelease.util.updator.GrayReleaseInstallListener;
import com.hihonor.grayrelease.util.updator.GrayReleaseResultCallback;
import com.hihonor.updater.installsdk.api.AppStatusInfo;
import com.hihonor.updater.installsdk.api.DIInfo;
import com.hihonor.updater.installsdk.api.DownloadInstallClient;
import com.hihonor.updater.installsdk.api.DownloadInstallListener;
import com.hihonor.updater.installsdk.api.ResultCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

import unnamed.MessageFormats;
import unnamed.InlineHelpers;

public class GrayReleaseTest {
    public static final String TAG = "GrayReleaseTest";

    /**
     * Created by initContext and reused while the same config is upgraded. Its callbacks write to
     * the context and config captured when it was created.
     */
    static DownloadInstallListener mDownloadInstallListener = null;

    /**
     * The config the current mDownloadInstallListener was built for. initContext compares it by
     * reference, so a separate config object with equal contents still causes a new listener to be
     * built.
     */
    private static GrayReleaseConfig mListenerConfig;

    private static GrayReleaseResultCallback mGrayReleaseResultCallback;

    /**
     * The caller's listener, replaced by the four-argument grayReleaseTest and by startUpdate.
     * Every forward checks it for null, because a caller may never set one.
     */
    static GrayReleaseInstallListener mGrayReleaseInstallListener;

    public static boolean grayReleaseTest(Context context, Address address,
        ExtendConfig config, GrayReleaseInstallListener listener) {
        // The listener is stored before the throttle check, so it stays set even when the call
        // then returns false.
        mGrayReleaseInstallListener = listener;
        return grayReleaseTest(context, address, config);
    }

    public static boolean grayReleaseTest(Context context, Address address,
        ExtendConfig config) {
        Log.i(TAG, "loadHistory");
        // History is read on the caller's thread and captured by the background task, so both time
        // checks below use the same snapshot.
        GrayReleaseTestHistory history = GrayReleaseTestUtils.loadHistory(context);

        Log.i(TAG, "check GrayReleaseInterval");
        // A throttled call returns false and submits no work.
        if (isGrayReleaseInterval(config, history)) {
            Log.i(TAG, "grayReleaseInterval, Please do not send requests frequently,"
                + "last req time:" + history.getLatestReqGrayTime());
            return false;
        }
        RequestHelper.execute(new Runnable() {
            @Override
            public void run() {
                // 86400000 ms is 24 hours. Example: a current time of 100000000 and a last hit at
                // 20000000 differ by 80000000, which is below 86400000, so the cached hit is
                // re-checked instead of asking the server.
                boolean isHitToday =
                    history.getCurrentTime() - history.getLatestReqApiHitGrayTime() < 86400000L;
                // The server is asked only when the last hit is over a day old and the last
                // recorded API end is also over a day old; if neither time check passes, nothing
                // happens.
                boolean isApiOverOneDay =
                    history.getCurrentTime() - history.getLatestReqApiEndGrayTime() > 86400000L;
                if (isHitToday) {
                    Log.i(TAG, "It has been hit today, get the cache for judgment");
                    GrayReleaseTestUtils.saveHistory(context);
                    Log.i(TAG, "get cache configData");
                    // handleGrayReleaseConfigList always returns zero or one entry, so the last
                    // element is the single chosen hit.
                    List<GrayReleaseConfig> cacheDatas =
                        handleGrayReleaseConfigList(GrayReleaseTestUtils.getGrayTestInfo(context),
                            context);
                    Log.i(TAG, "exist cache configData:" + cacheDatas.size());
                    if (!cacheDatas.isEmpty()) {
                        Log.i(TAG, "get lastest cacheData");
                        GrayReleaseConfig cacheData = cacheDatas.get(cacheDatas.size() - 1);
                        if (cacheData == null || cacheData.getGrayTestResultDto() == null) {
                            Log.i(TAG, "cacheData is null");
                        } else if (!GrayReleaseTestUtils.isEndSuccessTest(cacheData)) {
                            Log.i(TAG, "hitCache,state is:" + cacheData.getTestState());
                            hitCache(context, address, config, cacheData);
                        } else {
                            Log.i(TAG, "cancel install,not need get cache,end,state is:" + cacheData.getTestState());
                        }
                    } else {
                        Log.i(TAG, "Can not get cache,end");
                    }
                } else if (isApiOverOneDay) {
                    Log.i(TAG, "API req more then one day,retry realtimeRequest");
                    realtimeRequest(context, address, config);
                } else {
                    Log.i(TAG, "Not hit and API req less then one day,Please do not send requests frequently");
                }
            }
        });
        Log.i(TAG, "submit thread execute");
        // True only means the background work was submitted, not that a gray hit occurred.
        return true;
    }

    /**
     * Sends a log for each trace ID returned by getWaitingSendLogDatas; an empty list skips the
     * loop. Called at the end of mergeLogAndResult.
     */
    private static void batchSendTestLog(final Context context) {
        Log.i(TAG, "batchSendTestLog start");
        List<String> waitingSendDatas = GrayReleaseTestUtils.getWaitingSendLogDatas(context);
        Log.i(TAG, "waitingSendDatas:" + waitingSendDatas.size());
        if (!waitingSendDatas.isEmpty()) {
            for (String traceId : waitingSendDatas) {
                GrayReleaseTestUtils.sendGrayReleaseTestLogOnly(context, traceId);
            }
            waitingSendDatas.clear();
        }
        Log.i(TAG, "batchSendTestLog end");
    }

    /**
     * Cancels the install of the cached hit. Each rejection reports -1 to the callback when one is
     * given. On the success path the callback is passed to AppUpdateUtils.cancelInstall, and any
     * result comes from there.
     */
    public static void cancelUpdate(Context context, final GrayReleaseResultCallback grayReleaseResultCallback) {
        Log.i(TAG, "cancelUpdate start");
        if (context == null) {
            Log.i(TAG, "Parameter monitoring failed");
            if (grayReleaseResultCallback != null) {
                grayReleaseResultCallback.onCall(-1, "Parameter monitoring failed");
            }
            return;
        }
        PropertiesUtils.use(context, "sdk-config.properties");
        List<GrayReleaseConfig> cacheDatas =
            handleGrayReleaseConfigList(GrayReleaseTestUtils.getGrayTestInfo(context), context);
        Log.i(TAG, "exist cache configData:" + cacheDatas.size());
        if (!cacheDatas.isEmpty()) {
            // The list here holds exactly one config, because handleGrayReleaseConfigList returns
            // at most one entry and the empty case is handled below.
            GrayReleaseConfig cacheData = (GrayReleaseConfig) MessageFormats.getFromEndList(1, cacheDatas);
            if (cacheData == null) {
                Log.i(TAG, "cancelUpdate failed,grayReleaseConfig is null");
                if (grayReleaseResultCallback != null) {
                    grayReleaseResultCallback.onCall(-1,
                        "cancelUpdate failed,waiting process task is not exist");
                }
                return;
            }
            if (cacheData.getGrayTestResultDto() == null) {
                Log.i(TAG, "cancelUpdate failed,getGrayTestResultDto is null");
                if (grayReleaseResultCallback != null) {
                    grayReleaseResultCallback.onCall(-1,
                        "cancelUpdate failed,waiting process task is not exist");
                }
                return;
            }
            // Only a hit has an install to cancel; a miss is rejected with the same message as an
            // empty cache.
            if (!cacheData.getGrayTestResultDto().getIsHit()) {
                Log.i(TAG, "cancelUpdate failed,getIsHit not hit");
                if (grayReleaseResultCallback != null) {
                    grayReleaseResultCallback.onCall(-1,
                        "cancelUpdate failed,waiting process task is not exist");
                }
                return;
            }
            // The order is: log 200011, set state 200013 and persist before asking the installer
            // to cancel, then record the result with cacheCancelInfos, and last stop receiving
            // installer events.
            GrayReleaseTestUtils.cacheLog(context, cacheData, cacheData.getTraceId(), 200011, new Date());
            cacheData.setTestState(200013);
            GrayReleaseTestUtils.cacheGrayTestInfo(context, cacheData, mDownloadInstallListener);
            AppUpdateUtils.cancelInstall(context, cacheData, grayReleaseResultCallback);
            GrayReleaseTestUtils.cacheCancelInfos(context, cacheData.getGrayTestResultDto());
            // Skipped when initContext has never built a listener.
            if (mDownloadInstallListener != null) {
                DownloadInstallClient.unRegisterListener(mDownloadInstallListener);
            }
            Log.i(TAG, "cancelUpdate success");
        } else {
            Log.i(TAG, "cancelUpdate failed,waiting process task is not exist");
            if (grayReleaseResultCallback != null) {
                grayReleaseResultCallback.onCall(-1,
                    "cancelUpdate failed,waiting process task is not exist");
            }
        }
    }

    /**
     * Called only from participate, right after a non-null result DTO is set, so
     * getGrayTestResultDto is non-null throughout.
     */
    private static void grayTestStart(Context context, GrayReleaseConfig grayReleaseConfig) {
        // State 200002, the task codes and the hit time are all persisted before the caller is
        // notified or any install starts.
        grayReleaseConfig.setTestState(200002);
        GrayReleaseTestUtils.cacheGrayTestInfo(context, grayReleaseConfig, mDownloadInstallListener);
        GrayReleaseTestUtils.cacheTaskCodes(context, grayReleaseConfig.getGrayTestResultDto());
        GrayReleaseTestUtils.saveHitHistory(context);

        // The caller is told of the hit before the upgrade type is checked, even when that type
        // turns out to be unknown.
        if (mGrayReleaseInstallListener != null) {
            mGrayReleaseInstallListener.onGrayscaleHit(grayReleaseConfig.getGrayTestResultDto());
            Log.i(TAG, "On Grayscale hit,callback");
        } else {
            Log.i(TAG, "Grayscale hit,but listener is null,end");
        }

        // Type 1 installs at once. Type 2 shows the default dialog unless the caller's
        // ExtendConfig asks for its own interface, in which case nothing more happens here.
        if (grayReleaseConfig.getGrayTestResultDto().getUpgradeType() == 1) {
            upgrade(context, grayReleaseConfig);
        } else if (grayReleaseConfig.getGrayTestResultDto().getUpgradeType() == 2) {
            if (grayReleaseConfig.getExtendConfig() != null && grayReleaseConfig.getExtendConfig().isNeedCustomInterface()) {
                Log.i(TAG, "User custom upgrade dialog,skip default dialog");
                return;
            }
            startDefaultDialogUpdate(context, grayReleaseConfig);
        } else {
            Log.e(TAG, "Abnormal upgrade method");
        }
    }

    // Keeps only the hit config with the highest version code; the others are logged and removed from the cache.
    private static List<GrayReleaseConfig> handleGrayReleaseConfigList(List<GrayReleaseConfig> grayTestInfoList,
                                                                       Context context) {
        Log.i(TAG, "handleGrayReleaseConfigList grayReleaseConfigList size:" + grayTestInfoList.size());
        // A list with zero or one entry is returned as is, even when its entry is not a hit.
        if (grayTestInfoList.size() <= 1) {
            return grayTestInfoList;
        }
        int index = 0;
        // Starting at 0 with a strict greater-than means only hits with a positive version code
        // and a CDN address qualify, and among equal versions the earliest wins. Example: hit
        // versions 5, 8, 8 at indexes 0, 1, 2 select index 1.
        int maxHitAppVersionCode = 0;
        int maxHitCacheIndex = -1;
        for (GrayReleaseConfig grayReleaseConfig : grayTestInfoList) {
            Log.i(TAG, "handleGrayReleaseConfigList loop grayReleaseConfig:" + grayReleaseConfig.getTestState());
            if (grayReleaseConfig.getGrayTestResultDto() != null
                && grayReleaseConfig.getGrayTestResultDto().getIsHit()
                && StringUtils.isNotEmpty(grayReleaseConfig.getGrayTestResultDto().getCdnAddress())
                && grayReleaseConfig.getGrayTestResultDto().getAppVersionCode() > maxHitAppVersionCode) {
                maxHitAppVersionCode = grayReleaseConfig.getGrayTestResultDto().getAppVersionCode();
                maxHitCacheIndex = index;
            }
            index++;
        }
        Log.i(TAG, "handleGrayReleaseConfigList maxHitAppVersionCode:" + maxHitAppVersionCode);
        Log.i(TAG, "handleGrayReleaseConfigList maxHitCacheIndex:" + maxHitCacheIndex);
        List<GrayReleaseConfig> returnConfigList = new ArrayList<>();
        if (maxHitCacheIndex != -1) {
            GrayReleaseConfig grayReleaseConfig = grayTestInfoList.get(maxHitCacheIndex);
            returnConfigList.add(grayReleaseConfig);
            // The winner is removed from the caller's list, so the loop below sees only the
            // losers.
            grayTestInfoList.remove(maxHitCacheIndex);
        }
        // Each loser gets log and state 200008, is added to the waiting-send log cache and is
        // removed from the stored gray test info. If no entry qualifies, every entry goes this way
        // and an empty list is returned.
        for (GrayReleaseConfig grayReleaseConfig : grayTestInfoList) {
            GrayReleaseTestUtils.cacheLog(context, grayReleaseConfig, grayReleaseConfig.getTraceId(),
                200008, new Date());
            grayReleaseConfig.setTestState(200008);
            GrayReleaseTestUtils.addGrayReleaseTestWaitingSendLogCahce(context, grayReleaseConfig.getTraceId());
            GrayReleaseTestUtils.removeGrayTestInfo(context, grayReleaseConfig.getTraceId());
            Log.i(TAG, "handleGrayReleaseConfigList removeGrayTestInfo:" + grayReleaseConfig.getTraceId());
        }
        // This also empties the caller's list; callers use only the returned list.
        grayTestInfoList.clear();
        return returnConfigList;
    }

    /**
     * Re-checks today's cached hit against a newly loaded config. It returns true once the load
     * has started; the outcome is handled only in the callbacks.
     */
    private static boolean hitCache(Context context, Address address, ExtendConfig config,
                                    final GrayReleaseConfig oldGrayReleaseConfig) {
        Log.i(TAG, "check wifi and config");
        // Requires a context, Wi-Fi and a valid address; otherwise nothing is loaded and false is
        // returned.
        if (context != null && CpNetUtil.isWifi(context) && GrayReleaseConfig.checkAddress(address)) {
            PropertiesUtils.use(context, "sdk-config.properties");
            Log.i(TAG, "load new Config");
            GrayReleaseConfig grayReleaseConfig = new GrayReleaseConfig();
            grayReleaseConfig.loadConfig(context, address, config, new GrayReleaseConfig.ConfigLoadHandler() {
                @Override
                public void loadSuccess(GrayReleaseConfig newGrayReleaseConfig) {
                    Log.i(TAG, "load new Config,loadSuccess");
                    // The checks run in order and the first match stops the hit: no usable cached
                    // result, the loaded version already at or above the cached target (loaded 120
                    // against target 118 stops here), an install already running, or a task
                    // isCancel reports as cancelled.
                    if (oldGrayReleaseConfig == null || oldGrayReleaseConfig.getGrayTestResultDto() == null ||
                        StringUtils.isEmpty(oldGrayReleaseConfig.getGrayTestResultDto().getCdnAddress())) {
                        Log.i(TAG, "Grayscale hit，cache config is null, check invalid");
                        return;
                    } else if (newGrayReleaseConfig.getAppVersionCode() >=
                        oldGrayReleaseConfig.getGrayTestResultDto().getAppVersionCode()) {
                        Log.i(TAG, "Grayscale hit，app version check invalid, targetVersion is:"
                            + oldGrayReleaseConfig.getGrayTestResultDto().getAppVersionCode()
                            + ",current version is:" + newGrayReleaseConfig.getAppVersionCode());
                    } else if (GrayReleaseTestUtils.isInstallingTask(oldGrayReleaseConfig, newGrayReleaseConfig)) {
                        Log.i(TAG, "Grayscale hit，app is installing,do not need install again");
                    } else if (GrayReleaseTestUtils.isCancel(context, oldGrayReleaseConfig.getGrayTestResultDto())) {
                        Log.i(TAG, "Request Misses,user cancel this task,data is:"
                            + JsonUtils.toJsonString(oldGrayReleaseConfig.getGrayTestResultDto()));
                    } else {
                        Log.i(TAG, "Grayscale hit，It has been hit today, get the cache");
                        if (mGrayReleaseInstallListener != null) {
                            Log.i(TAG, "onGrayscaleHit callback");
                            mGrayReleaseInstallListener.onGrayscaleHit(oldGrayReleaseConfig.getGrayTestResultDto());
                        }
                        // The branch is chosen from the cached result's upgrade type; the install
                        // or dialog receives the newly loaded config with the cached result and
                        // trace ID. Here every type other than 1 takes the dialog path, unlike
                        // grayTestStart.
                        newGrayReleaseConfig.setGrayTestResultDto(oldGrayReleaseConfig.getGrayTestResultDto());
                        newGrayReleaseConfig.setTraceId(oldGrayReleaseConfig.getTraceId());
                        if (oldGrayReleaseConfig.getGrayTestResultDto().getUpgradeType() == 1) {
                            Log.i(TAG, "onGrayscaleHit,upgrade");
                            upgrade(context, newGrayReleaseConfig);
                        } else {
                            Log.i(TAG, "onGrayscaleHit,dialog");
                            // A caller with its own interface receives only the onGrayscaleHit
                            // callback above.
                            if (newGrayReleaseConfig.getExtendConfig() != null && newGrayReleaseConfig.getExtendConfig().isNeedCustomInterface()) {
                                Log.i(TAG, "User custom upgrade dialog,skip default dialog");
                                return;
                            }
                            startDefaultDialogUpdate(context, newGrayReleaseConfig);
                        }
                    }
                }

                @Override
                public void loadError() {
                    // A load failure is only logged; no state is written, and hitCache has already
                    // returned true.
                    Log.e(TAG, "Configuration loading exception");
                }
            });
            return true;
        }
        Log.i(TAG, "Parameter and network monitoring failed");
        return false;
    }

    /**
     * Synchronized so that concurrent upgrades create and register at most one listener. A call
     * with a different config replaces the listener; a call with the same config does nothing.
     */
    private static synchronized void initContext(final Context context, final GrayReleaseConfig config) {
        if (mDownloadInstallListener == null || mListenerConfig != config) {
            if (mDownloadInstallListener != null) {
                DownloadInstallClient.unRegisterListener(mDownloadInstallListener);
            }
            mListenerConfig = config;
            mDownloadInstallListener = new DownloadInstallListener() {
                @Override
                public void onDownloadStart(DIInfo diInfo, AppStatusInfo appStatusInfo) {
                    Log.i(TAG, "Start Download");
                    // Logging, state and persistence all use the context and config captured when
                    // this listener was created.
                    InlineHelpers.cacheGrayLog(context, config, config.getTraceId(), 200004);
                    config.setTestState(200004);
                    GrayReleaseTestUtils.cacheGrayTestInfo(context, config, mDownloadInstallListener);
                    if (mGrayReleaseInstallListener != null) {
                        mGrayReleaseInstallListener.onDownloadStart(diInfo, appStatusInfo);
                    }
                }

                @Override
                public void onDownloadProgress(DIInfo diInfo, AppStatusInfo appStatusInfo) {
                    Log.i(TAG, "Download progress:" + appStatusInfo.getProgress());
                    if (mGrayReleaseInstallListener != null) {
                        mGrayReleaseInstallListener.onDownloadProgress(diInfo, appStatusInfo);
                    }
                }

                @Override
                public void onDownloadPause(DIInfo diInfo, AppStatusInfo appStatusInfo) {
                    Log.i(TAG, "Download stopped");
                    if (mGrayReleaseInstallListener != null) {
                        mGrayReleaseInstallListener.onDownloadPause(diInfo, appStatusInfo);
                    }
                }

                @Override
                public void onDownloadSuccess(DIInfo diInfo, AppStatusInfo appStatusInfo) {
                    Log.i(TAG, "Download successful");
                    if (mGrayReleaseInstallListener != null) {
                        mGrayReleaseInstallListener.onDownloadSuccess(diInfo, appStatusInfo);
                    }
                    // Success writes only log entry 200005; the state keeps the value set at
                    // download start.
                    InlineHelpers.cacheGrayLog(context, config, config.getTraceId(), 200005);
                }

                @Override
                public void onDownloadFail(DIInfo diInfo, AppStatusInfo appStatusInfo) {
                    Log.i(TAG, "Download failed, instant retry count is:" + config.getRetryTime()
                        + "code:" + appStatusInfo.getCode() + ";msg:" + appStatusInfo.getMessage());
                    if (mGrayReleaseInstallListener != null) {
                        mGrayReleaseInstallListener.onDownloadFail(diInfo, appStatusInfo);
                    }
                    // Worked example, if the count starts at 0: failures one to three raise it to
                    // 1, 2 and 3 and each restarts the install. The fourth failure sees 3 and ends
                    // with state 200101.
                    if (config.getRetryTime() < 3) {
                        config.setRetryTime(config.getRetryTime() + 1);
                        InlineHelpers.cacheGrayLog(context, config, config.getTraceId(), 200011);
                        // The restart passes the current static listener, which is this one unless
                        // initContext has replaced it in the meantime.
                        AppUpdateUtils.startInstall(context, config,
                            new AppUpdateUtils.StartHandler() {
                                @Override
                                public void startResult(int code, String message) {
                                    if (code != 0) {
                                        Log.i(TAG, "startResult error:" + code + message);
                                        InlineHelpers.cacheGrayLog(context, config,
                                            config.getTraceId(), 200010);
                                        config.setTestState(200010);
                                        GrayReleaseTestUtils.cacheGrayTestInfo(context, config,
                                            mDownloadInstallListener);
                                    }
                                }
                            }, mDownloadInstallListener);
                    } else {
                        // Once the retries are used up, the log records 200011 while the state
                        // records 200101.
                        InlineHelpers.cacheGrayLog(context, config, config.getTraceId(), 200011);
                        config.setTestState(200101);
                        GrayReleaseTestUtils.cacheGrayTestInfo(context, config, mDownloadInstallListener);
                    }
                }

                @Override
                public void onInstallStart(DIInfo diInfo, AppStatusInfo appStatusInfo) {
                    Log.i(TAG, "Start installation");
                    if (mGrayReleaseInstallListener != null) {
                        mGrayReleaseInstallListener.onInstallStart(diInfo, appStatusInfo);
                    }
                    InlineHelpers.cacheGrayLog(context, config, config.getTraceId(), 200006);
                    // Install start writes 200006 as both a log entry and the state, after the
                    // caller has been notified.
                    config.setTestState(200006);
                    GrayReleaseTestUtils.cacheGrayTestInfo(context, config, mDownloadInstallListener);
                }

                @Override
                public void onInstallSuccess(DIInfo diInfo, AppStatusInfo appStatusInfo) {
                    // Install success only notifies the caller; the shown code writes 200007 only
                    // in mergeLogAndResult, after comparing version codes.
                    if (mGrayReleaseInstallListener != null) {
                        mGrayReleaseInstallListener.onInstallSuccess(diInfo, appStatusInfo);
                    }
                }

                @Override
                public void onInstallFail(DIInfo diInfo, AppStatusInfo appStatusInfo) {
                    Log.i(TAG, "Install Fail;code:" + appStatusInfo.getCode()
                        + ";msg:" + appStatusInfo.getMessage());
                    if (mGrayReleaseInstallListener != null) {
                        mGrayReleaseInstallListener.onInstallFail(diInfo, appStatusInfo);
                    }
                    InlineHelpers.cacheGrayLog(context, config, config.getTraceId(), 200008);
                    // An install failure writes 200008 as both a log entry and the state.
                    config.setTestState(200008);
                    GrayReleaseTestUtils.cacheGrayTestInfo(context, config, mDownloadInstallListener);
                }

                @Override
                public void onDownloadWaiting(DIInfo diInfo, AppStatusInfo appStatusInfo) {
                    Log.i(TAG, "Waiting for download");
                    if (mGrayReleaseInstallListener != null) {
                        mGrayReleaseInstallListener.onDownloadWaiting(diInfo, appStatusInfo);
                    }
                }

                @Override
                public void onDownloadInstallCancel(DIInfo diInfo, AppStatusInfo appStatusInfo) {
                    if (mGrayReleaseInstallListener != null) {
                        mGrayReleaseInstallListener.onDownloadInstallCancel(diInfo, appStatusInfo);
                    }
                }

                @Override
                public void onAppUninstalled(DIInfo diInfo, AppStatusInfo appStatusInfo) {
                    if (mGrayReleaseInstallListener != null) {
                        mGrayReleaseInstallListener.onAppUninstalled(diInfo, appStatusInfo);
                    }
                }

                @Override
                public void onServiceShutdown() {
                }

                @Override
                public void onServiceConnected() {
                }

            };

            // Registration happens only when a listener is created, after the previous one is
            // unregistered, so the client never receives this listener twice.
            DownloadInstallClient.registerListener(mDownloadInstallListener);
        }
    }

    // Intervals below ten minutes fall back to ten minutes with a custom interface, otherwise to one day.
    private static boolean isGrayReleaseInterval(final ExtendConfig config,
                                                 final GrayReleaseTestHistory history) {
        // Example: a custom interval of 900000 is used as is; 300000 with a custom interface
        // becomes 600000; 300000 without one becomes 86400000. Exactly 600000 counts as valid.
        int timeInterval = 86400000;
        if (config.getCustomInterval() >= 600000) {
            timeInterval = config.getCustomInterval();
        } else if (config.isNeedCustomInterface()) {
            timeInterval = 600000;
        }
        Log.i(TAG, "timeInterval:" + timeInterval);
        // The comparison is strictly below, so a request made exactly one interval after the last
        // one is allowed.
        return history.getCurrentTime() - history.getLatestReqGrayTime() < timeInterval;
    }

    /**
     * On a background task, settles the states of cached installs against the newly loaded config,
     * then sends the queued logs.
     */
    private static void mergeLogAndResult(final Context context,
                                          final GrayReleaseConfig newGrayReleaseConfig) {
        RequestHelper.execute(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "mergeLogAndResult start");
                if (context != null && newGrayReleaseConfig != null) {
                    Log.i(TAG, "mergeLogAndResult handleGrayReleaseConfigList");
                    // This call also discards all but the best cached hit, as every caller of
                    // handleGrayReleaseConfigList does.
                    List<GrayReleaseConfig> grayReleaseConfigList =
                        handleGrayReleaseConfigList(GrayReleaseTestUtils.getGrayTestInfo(context),
                            context);
                    Log.i(TAG, "exist cache configData:" + grayReleaseConfigList.size());
                    for (GrayReleaseConfig grayReleaseConfig : grayReleaseConfigList) {
                        // Only configs that isInstallingTask matches against the new config are
                        // settled; the rest keep their state.
                        if (GrayReleaseTestUtils.isInstallingTask(grayReleaseConfig, newGrayReleaseConfig)) {
                            long newVersionCode = newGrayReleaseConfig.getAppVersionCode();
                            long oldVersionCode = grayReleaseConfig.getGrayTestResultDto().getAppVersionCode();
                            // Example: a loaded version of 120 against a cached target of 120
                            // counts as installed (200007); 119 against 120 counts as failed
                            // (200008).
                            if (newVersionCode >= oldVersionCode) {
                                Log.i(TAG, grayReleaseConfig.getTestState() + ",Installation successful, new version number:" + newVersionCode
                                    + "Old version number:" + oldVersionCode);
                                GrayReleaseTestUtils.cacheLog(context, grayReleaseConfig,
                                    grayReleaseConfig.getTraceId(), 200007, new Date());
                                grayReleaseConfig.setTestState(200007);
                            } else {
                                Log.i(TAG, grayReleaseConfig.getTestState() + ",Installation failed, new version number:" + newVersionCode
                                    + "Old version number:" + oldVersionCode);
                                GrayReleaseTestUtils.cacheLog(context, grayReleaseConfig,
                                    grayReleaseConfig.getTraceId(), 200008, new Date());
                                grayReleaseConfig.setTestState(200008);
                            }
                            // Both outcomes are persisted before the queued logs are sent.
                            GrayReleaseTestUtils.cacheGrayTestInfo(context, grayReleaseConfig, mDownloadInstallListener);
                        }
                    }
                    grayReleaseConfigList.clear();
                    // This runs even when no cached config matched, so logs queued earlier are
                    // still sent.
                    batchSendTestLog(context);
                    Log.i(TAG, "mergeLogAndResult end");
                } else {
                    Log.e(TAG, "The merge result is abnormal, and the context and "
                        + "configuration parameters cannot be empty");
                }
            }
        });
    }

    /**
     * Sends the gray-release participation request for config and acts on the server's answer.
     */
    private static void participate(final Context context, final GrayReleaseConfig config) {
        // The URL comes from properties that realtimeRequest, the only caller, loads with
        // PropertiesUtils.use.
        String participate_url = PropertiesUtils.get("participate_url");
        // The start time is saved and log 200001 written before the request; the end time is saved
        // only for a code-0 answer with non-empty data.
        GrayReleaseTestUtils.saveStartApiHistory(context);
        GrayReleaseTestUtils.cacheLog(context, config,
            config.getTraceId(), 200001, new Date());
        GrayReleaseDistributionSyncCallable syncCallable = new GrayReleaseDistributionSyncCallable(participate_url,
            config, new GrayReleaseTestHandle() {
            @Override
            public void loadSuccess(JSONObject response) {
                if (response != null) {
                    // A missing code counts as -1 and is treated like any other non-zero code.
                    int code = response.optInt("code", -1);
                    if (code == 0) {
                        // A JSON null data field becomes an empty string, so it takes the
                        // data-error branch.
                        String resultData = response.isNull("data") ? "" : response.optString("data");
                        if (StringUtils.isNotEmpty(resultData)) {
                            GrayReleaseTestUtils.saveEndApiHistory(context);
                            GrayTestResultDto grayTestResultDto =
                                JsonUtils.jsonToObject(resultData, GrayTestResultDto.class);
                            // A hit needs a parsed result with a non-empty task code, a non-empty
                            // CDN address and the hit flag set. Anything else, including a result
                            // that failed to parse, takes the miss branch.
                            if (grayTestResultDto != null
                                && StringUtils.isNotEmpty(grayTestResultDto.getTaskCode())
                                && StringUtils.isNotEmpty(grayTestResultDto.getCdnAddress())
                                && grayTestResultDto.getIsHit()) {
                                // A task already in the task cache is not started again; it is
                                // logged as 200003 and handled like a miss.
                                if (GrayReleaseTestUtils.isExistTaskCache(context, grayTestResultDto)) {
                                    Log.i(TAG, "Request Misses,cache exist this task,data is:" + resultData);
                                    InlineHelpers.cacheGrayLog(context, config, config.getTraceId(), 200003);
                                    mergeLogAndResult(context, config);
                                } else {
                                    Log.i(TAG, "Request Hit:" + resultData);
                                    // The result is attached before grayTestStart, which reads it
                                    // without a null check.
                                    config.setGrayTestResultDto(grayTestResultDto);
                                    InlineHelpers.cacheGrayLog(context, config, config.getTraceId(), 200002);
                                    grayTestStart(context, config);
                                }
                            } else {
                                Log.i(TAG, "Request Misses,data is:" + resultData);
                                // On a miss the result, which may be null, is still stored with
                                // state 200003 before merging.
                                config.setGrayTestResultDto(grayTestResultDto);
                                config.setTestState(200003);
                                InlineHelpers.cacheGrayLog(context, config, config.getTraceId(), 200003);
                                GrayReleaseTestUtils.cacheGrayTestInfo(context, config, mDownloadInstallListener);
                                mergeLogAndResult(context, config);
                            }
                        } else {
                            Log.i(TAG, "Request grayscale information exception, interface returned data exception");
                            // An error answer sets and persists 200009; it neither merges nor
                            // sends logs.
                            config.setTestState(200009);
                            GrayReleaseTestUtils.cacheGrayTestInfo(context, config, mDownloadInstallListener);
                        }
                    } else {
                        Log.i(TAG, "Request grayscale information exception, interface returned code exception");
                        config.setTestState(200009);
                        GrayReleaseTestUtils.cacheGrayTestInfo(context, config, mDownloadInstallListener);
                    }
                } else {
                    Log.i(TAG, "Request grayscale information exception, return value is empty");
                    config.setTestState(200009);
                    GrayReleaseTestUtils.cacheGrayTestInfo(context, config, mDownloadInstallListener);
                }
            }

            @Override
            public void loadError() {
                Log.i(TAG, "Request grayscale information exception, return value is empty");
                // A failed load also passes null to ServiceAuthUtils.saveJwtToken before recording
                // 200009.
                ServiceAuthUtils.saveJwtToken(null);
                config.setTestState(200009);
                GrayReleaseTestUtils.cacheGrayTestInfo(context, config, mDownloadInstallListener);
            }
        });
        // State 200001 is persisted before the submit, so any state the response callbacks write
        // comes after it.
        config.setTestState(200001);
        GrayReleaseTestUtils.cacheGrayTestInfo(context, config, mDownloadInstallListener);
        RequestHelper.submit(syncCallable);
    }

    /**
     * Returns true once a config load has started with a context, Wi-Fi and a valid address;
     * otherwise it returns false and writes nothing.
     */
    private static boolean realtimeRequest(Context context, Address address, ExtendConfig config) {
        Log.i(TAG, "check wifi and config");
        if (context != null && CpNetUtil.isWifi(context) && GrayReleaseConfig.checkAddress(address)) {
            PropertiesUtils.use(context, "sdk-config.properties");
            Log.i(TAG, "load new Config");
            GrayReleaseConfig grayReleaseConfig = new GrayReleaseConfig();
            grayReleaseConfig.loadConfig(context, address, config, new GrayReleaseConfig.ConfigLoadHandler() {
                @Override
                public void loadSuccess(final GrayReleaseConfig config) {
                    Log.i(TAG, "load new Config,loadSuccess");
                    // Each real-time request gets a new random trace ID, and every log and cached
                    // state of this attempt uses it.
                    final String traceId = UUID.randomUUID().toString();
                    config.setTraceId(traceId);
                    Log.i(TAG, "checkCallSupport");
                    // The updater's support is checked before the server is contacted; participate
                    // runs only on code 0.
                    DownloadInstallClient.checkCallSupport(context, false, new ResultCallback() {
                        @Override
                        public void onCall(int code, String msg) {
                            if (code == 0) {
                                Log.i(TAG, "Successfully sent grayscale request:" + code + msg);
                                Log.i(TAG, "participate start");
                                participate(context, config);
                                Log.i(TAG, "participate end");
                            } else {
                                Log.e(TAG, "The current updater APK does not support download "
                                    + "and installation capabilities. Please check if the updater "
                                    + "version and authorized signature are normal:"
                                    + code + msg);
                                // An unsupported updater is logged as 200100 and the trace ID is
                                // added with addGrayReleaseTestWaitingSendLogCahce;
                                // mergeLogAndResult then runs batchSendTestLog.
                                InlineHelpers.cacheGrayLog(context, config, config.getTraceId(),
                                    200100);
                                GrayReleaseTestUtils.addGrayReleaseTestWaitingSendLogCahce(context,
                                    config.getTraceId());
                                mergeLogAndResult(context, config);
                            }
                        }
                    });
                }

                @Override
                public void loadError() {
                    // A load error is only logged.
                    Log.e(TAG, "Configuration loading exception");
                }
            });
            return true;
        }
        Log.i(TAG, "Parameter and network monitoring failed");
        return false;
    }

    /**
     * Shows UpdateDialog for config and routes its buttons: submit starts upgrade, cancel runs
     * cancelUpdate.
     */
    private static void startDefaultDialogUpdate(final Context context, final GrayReleaseConfig config) {
        Log.i(TAG, "start default dialog");
        // Android views must be created on the main thread, and callers may be on background
        // tasks, so the dialog work is posted to the main looper.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Runnable myRunnable = new Runnable() {
            @Override
            public void run() {
                UpdateDialog updateDialog = new UpdateDialog(context, config);
                updateDialog.showDialog(new ServiceCallBack() {
                    @Override
                    public void submit(Context context, GrayReleaseConfig config) {
                        upgrade(context, config);
                    }

                    @Override
                    public void cancel(Context context, GrayReleaseConfig config) {
                        // The callback ignores the result code and only logs.
                        cancelUpdate(context, new GrayReleaseResultCallback() {
                            @Override
                            public void onCall(int code, String msg) {
                                Log.i(TAG, "user cancel");
                            }
                        });
                    }
                });
            }
        };

        mainHandler.post(myRunnable);
    }

    /**
     * Starts the install for the cached hit, reporting each rejection through
     * listener.onStartUpdateError with -1.
     */
    public static void startUpdate(Context context, GrayReleaseInstallListener listener) {
        Log.i(TAG, "startUpdate start");
        // The listener is stored before the null check, so it replaces any earlier one even when
        // the call fails.
        mGrayReleaseInstallListener = listener;
        if (context == null) {
            Log.i(TAG, "Parameter monitoring failed");
            if (listener != null) {
                listener.onStartUpdateError(-1, "Parameter monitoring failed");
            }
            return;
        }
        PropertiesUtils.use(context, "sdk-config.properties");
        List<GrayReleaseConfig> cacheDatas =
            handleGrayReleaseConfigList(GrayReleaseTestUtils.getGrayTestInfo(context), context);
        Log.i(TAG, "exist cache configData:" + cacheDatas.size());
        if (!cacheDatas.isEmpty()) {
            // handleGrayReleaseConfigList returns at most one entry, so the list here holds a
            // single config.
            GrayReleaseConfig cacheData = (GrayReleaseConfig) MessageFormats.getFromEndList(1, cacheDatas);
            if (cacheData == null) {
                Log.i(TAG, "startUpdate failed,grayReleaseConfig is null");
                if (listener != null) {
                    listener.onStartUpdateError(-1,
                        "cancelUpdate failed,grayReleaseConfig is null");
                }
            } else if (cacheData.getGrayTestResultDto() == null) {
                Log.i(TAG, "startUpdate failed,grayTestResultDto is null");
                if (listener != null) {
                    listener.onStartUpdateError(-1,
                        "cancelUpdate failed,grayTestResultDto is null");
                }
            } else if (!cacheData.getGrayTestResultDto().getIsHit()) {
                Log.i(TAG, "startUpdate failed,not hit");
                if (listener != null) {
                    listener.onStartUpdateError(-1,
                        "cancelUpdate failed,not hit");
                }
            } else {
                Log.i(TAG, "startUpdate success");
                // upgrade ensures a listener built for this config is registered, then starts the
                // install.
                upgrade(context, cacheData);
            }
        } else {
            Log.i(TAG, "startUpdate failed,waiting process task is not exist");
            if (listener != null) {
                listener.onStartUpdateError(-1,
                    "cancelUpdate failed,waiting process task is not exist");
            }
        }
    }

    /**
     * Receives the participation answer: loadSuccess gets the parsed JSON response, which
     * participate treats as an error when null, and loadError carries no details.
     */
    public interface GrayReleaseTestHandle {
        void loadSuccess(JSONObject response);

        void loadError();
    }

    /**
     * Shared entry for every install in the shown code: direct hits, hitCache, dialog submit,
     * startUpdate and the dialog callback class. It logs 200002 before starting.
     */
    static void upgrade(final Context context, final GrayReleaseConfig config) {
        Log.i(TAG, "Grayscale hit,upgrade");
        InlineHelpers.cacheGrayLog(context, config, config.getTraceId(), 200002);
        // initContext must come first, so that startInstall receives the listener built for this
        // config rather than one left over from an earlier config.
        initContext(context, config);
        AppUpdateUtils.startInstall(context, config,
            new AppUpdateUtils.StartHandler() {
                @Override
                public void startResult(int code, String message) {
                    // Code 0 needs no action here; download and install progress then arrives
                    // through the listener.
                    if (code != 0) {
                        Log.i(TAG, "startResult error:" + code + message);
                        InlineHelpers.cacheGrayLog(context, config, config.getTraceId(), 200010);
                        config.setTestState(200010);
                        GrayReleaseTestUtils.cacheGrayTestInfo(context, config,
                            mDownloadInstallListener);
                    }
                }
            }, mDownloadInstallListener);
    }
}
