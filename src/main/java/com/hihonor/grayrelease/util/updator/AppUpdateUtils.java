/*
 * Connects a gray-release result to the download-install client: it turns a GrayReleaseConfig into
 * a DIInfo and asks the client to start or cancel the update. Both entry points build an AppInfo
 * from the app name, package and CDN address. If a private key is configured, they sign the
 * package name plus the CDN address. The AppInfo then goes through getDIInfo, which adds fixed
 * options and the install-strategy extra from getExtraJson. The client reports results later
 * through a ResultCallback, which is passed on to the caller's callback whenever that callback is
 * non-null.
 */
package com.hihonor.grayrelease.util.updator;

import android.content.Context;
import android.util.Log;

import com.hihonor.grayrelease.util.GrayReleaseConfig;
import com.hihonor.grayrelease.util.GrayReleaseTestUtils;
import com.hihonor.grayrelease.util.JsonUtils;
import com.hihonor.grayrelease.util.StringUtils;
import com.hihonor.updater.installsdk.api.DIInfo;
import com.hihonor.updater.installsdk.api.DownloadInstallClient;
import com.hihonor.updater.installsdk.api.DownloadInstallListener;
import com.hihonor.updater.installsdk.api.ResultCallback;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.util.HashMap;
import java.util.Map;

/**
 * 应用更新工具
 */
public class AppUpdateUtils {
    private static final String TAG = AppUpdateUtils.class.getSimpleName();

    /**
     * 取消应用更新
     *
     * @param context            上下文
     * @param config             应用模块个性化配置类
     * @param grayReleaseResultCallback 灰度升级回调
     */
    public static void cancelInstall(Context context,
                                     GrayReleaseConfig config,
                                     GrayReleaseResultCallback grayReleaseResultCallback) {
        // A null config is reported to the callback as -1, and nothing is sent to the client.
        if (config == null) {
            Log.i(TAG, "Config Error");
            if (grayReleaseResultCallback != null) {
                grayReleaseResultCallback.onCall(-1, "cancelUpdate failed,waiting process task is not exist");
            }
            return;
        }
        AppInfo positiveAppInfo = new AppInfo(
                config.getAppName(),
                config.getAppPackageName(),
                config.getGrayTestResultDto().getCdnAddress(),
                "0010");
        // Signing runs only when an extend config with a non-empty private key exists. The signed
        // text is the package name followed directly by the CDN address with no separator: package
        // "p" and address "/a.apk" give "p/a.apk".
        if (config.getExtendConfig() != null && StringUtils.isNotEmpty(config.getExtendConfig().getPrivateKey())) {
            //发送自定义的签名校验
            //签名原始数据为包名+下载地址，用配置的私钥签名
            try {
                String downloadAddress = config.getAppPackageName() + config.getGrayTestResultDto().getCdnAddress();
                String needVerifyStr = ECCUtils.sign(downloadAddress, config.getExtendConfig().getPrivateKey());
                positiveAppInfo.setSign(needVerifyStr);
            } catch (InvalidKeySpecException | NoSuchAlgorithmException | InvalidKeyException | SignatureException e) {
                Log.i(TAG, "Exception in generating download address signature");
            }
        }
        // The DIInfo is built after signing so that setSign in getDIInfo picks up the signature.
        DIInfo positiveDIInfo = getDIInfo(positiveAppInfo, config, context);
        DownloadInstallClient.cancel(context, positiveDIInfo, new ResultCallback() {
            @Override
            public void onCall(int resultCode, String resultMsg) {
                Log.i(TAG, "Cancel Installation Results:" + resultCode + resultMsg);
                if (grayReleaseResultCallback != null) {
                    grayReleaseResultCallback.onCall(resultCode, resultMsg);
                }
            }
        });
    }

    /**
     * 生成DIInfo
     *
     * @param appInfo 应用描述
     * @param config 应用模块个性化配置类
     * @return DIInfo
     */
    private static DIInfo getDIInfo(AppInfo appInfo, GrayReleaseConfig config, Context context) {
        // Every DIInfo built here disallows mobile-network downloads and hides the notice. The
        // extra attached from getExtraJson may be null.
        return new DIInfo.Builder(appInfo.packageName)
                .setDownloadUrl(appInfo.url)
                .setAppName(appInfo.appName)
                .setSign(appInfo.getSign())
                .setSupportMobileNet(false)
                .setHideNotice(true)
                .setAdID(appInfo.getAdID())
                .setTraceUrl(appInfo.traceUrl)
                .setVersionCode(appInfo.versionCode)
                .setVersionName(appInfo.versionName)
                .setApkSize(appInfo.apkSize)
                .setExtra(getExtraJson(config, context))
                .build();
    }

    /**
     * 生成extra
     *
     * @param config 应用模块个性化配置类
     * @return json格式数据
     */
    private static String getExtraJson(GrayReleaseConfig config, Context context) {
        // Any non-zero isStrategy counts as a strategy here, but null, meaning no extra, is
        // returned when isStrategy is 0 or the client reports no strategy support. Otherwise the
        // result is a JSON object with three install-config keys, taken from the operate status,
        // the update period and the other-condition result.
        if (config.getGrayTestResultDto().getIsStrategy() == 0) {
            Log.i(TAG, "No installation strategy specified");
            return null;
        }
        Log.i(TAG, "installation strategy specified");
        if (!DownloadInstallClient.installStrategySupport(context)) {
            Log.w(TAG, "Setting installation policy parameters is not supported");
            return null;
        }
        // An initial capacity of 4 holds the three entries without resizing.
        Map<String, Object> map = new HashMap<>(4);
        map.put("installConfigAppState", config.getGrayTestResultDto().getOperateStatus());
        map.put("installConfigInstallTime", config.getGrayTestResultDto().getUpdatePeriod());
        map.put("installConfigPhoneState", config.getGrayTestResultDto().getOtherConditionResult());
        return JsonUtils.toJsonString(map);
    }

    /**
     * Receives the result of asking for an update to start. -1 marks the local failures raised
     * before the client is called (strategy unsupported, signing failure); every other code and
     * message comes straight from the client's ResultCallback.
     */
    public interface StartHandler {
        /**
         * 应用更新启动回调
         *
         * @param result  调用结果标识
         * @param message 调用结果描述
         */
        void startResult(int result, String message);
    }

    /**
     * 开始应用更新
     *
     * @param context            上下文
     * @param config             应用模块个性化配置类
     * @param startHandler        应用更新启动回调
     * @param downloadInstallListener 应用下载更新安装回调
     */
    public static void startInstall(Context context,
                                    GrayReleaseConfig config,
                                    StartHandler startHandler,
                                    DownloadInstallListener downloadInstallListener) {
        Log.i(TAG, "startInstall start");
        // A null config or a null result DTO ends the call here without invoking startHandler, so
        // a caller waiting on it gets no answer.
        if (config == null || config.getGrayTestResultDto() == null) {
            Log.i(TAG, "Config Error");
            return;
        }
        int isStrategy = config.getGrayTestResultDto().getIsStrategy();
        boolean support = DownloadInstallClient.installStrategySupport(context);
        // Only an isStrategy of exactly 1 triggers this skip. For example, isStrategy 2 on a
        // device without strategy support carries on to start, and getExtraJson then returns null
        // for it.
        if (isStrategy == 1 && !support) {
            Log.i(TAG, "The installation strategy was specified, but the application update does not support it. Skipping!");
            startHandler.startResult(
                    -1,
                    "The installation strategy was specified, but the application update does not support it. Skipping!");
            // The test state is set before caching so that the cached info carries it.
            config.setTestState(200102);
            GrayReleaseTestUtils.cacheGrayTestInfo(context, config, downloadInstallListener);
            return;
        }
        AppInfo positiveAppInfo = new AppInfo(
                config.getAppName(),
                config.getAppPackageName(),
                config.getGrayTestResultDto().getCdnAddress(),
                "0010");
        if (config.getExtendConfig() != null && StringUtils.isNotEmpty(config.getExtendConfig().getPrivateKey())) {
            //发送自定义的签名校验
            //签名原始数据为包名+下载地址，用配置的私钥签名
            try {
                String downloadAddress = config.getAppPackageName() + config.getGrayTestResultDto().getCdnAddress();
                String needVerifyStr = ECCUtils.sign(downloadAddress, config.getExtendConfig().getPrivateKey());
                positiveAppInfo.setSign(needVerifyStr);
            } catch (InvalidKeySpecException | NoSuchAlgorithmException | InvalidKeyException | SignatureException e) {
                Log.i(TAG, "Exception in generating download address signature");
                if (startHandler != null) {
                    startHandler.startResult(-1, "Exception in generating download address signature");
                }
                return;
            }
        }
        DIInfo positiveDIInfo = getDIInfo(positiveAppInfo, config, context);
        // Once started, the outcome is reported only through this callback; a null startHandler is
        // tolerated here.
        DownloadInstallClient.start(context, positiveDIInfo, new ResultCallback() {
            @Override
            public void onCall(int resultCode, String resultMsg) {
                Log.i(TAG, "Launch Installation Results:" + resultCode + resultMsg);
                if (startHandler != null) {
                    startHandler.startResult(resultCode, resultMsg);
                }
            }
        });
        // This only marks that start was requested. The result arrives through the callback above,
        // which may run after this line.
        Log.i(TAG, "startInstall end");
    }
}
