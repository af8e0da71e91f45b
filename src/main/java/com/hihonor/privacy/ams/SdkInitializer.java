/*
 * Sets up the SDK once per process through static state. The switches flipped by useLocalConfig,
 * useSelfGrs and useSelfHttpClient, and any client given to setNetworkClient, must be in place
 * before init, because init reads them to choose its path. init stores the request strategy, then
 * sets up the request and cache strategy factories, AndroidInterface, the HTTP client and the
 * signing key, and marks the SDK ready so later init calls do nothing. There are two modes: with
 * useSelfGrs the caller supplies the base URL through updateGrsUrl; otherwise a country code feeds
 * GrsHelper and can be changed through updateCountryCode.
 */
package com.hihonor.privacy.ams;

import android.content.Context;

import com.hihonor.privacy.ams.android.AndroidInterface;
import com.hihonor.privacy.ams.android.GrsHelper;
import com.hihonor.privacy.ams.android.cache.CacheStrategy;
import com.hihonor.privacy.ams.android.cache.CacheStrategyFactory;
import com.hihonor.privacy.ams.client.strategy.AgwRequestStrategy;
import com.hihonor.privacy.ams.client.strategy.RequestStrategy;
import com.hihonor.privacy.ams.client.strategy.RequestStrategyFactory;
import com.hihonor.privacy.ams.common.enumerate.ErrorCode;
import com.hihonor.privacy.ams.common.exception.AmsSdkException;
import com.hihonor.privacy.ams.common.utils.CommonUtil;
import com.hihonor.privacy.ams.common.utils.HLog;
import com.hihonor.privacy.ams.common.utils.SignUtil;
import com.hihonor.privacy.ams.config.AppConfig;
import com.hihonor.privacy.ams.config.AppConfigLoader;
import com.hihonor.privacy.ams.http.NetworkKitClientSingleton;

import unnamed.MessageFormats;
import unnamed.ClientHolder;

/**
 * SDK Initializer
 */
public class SdkInitializer {

    private static final String PROPS_FILENAME = "ams-sdk.properties";

    private static final String TAG = "SdkInitializer";

    /**
     * Kept after init so the update methods can reach it. It is set before the other init steps,
     * so it stays set even if a later step fails.
     */
    private static RequestStrategy strategy;

    /**
     * Set true only after every init step succeeds, so a failed init can be retried.
     */
    private static boolean isInitialized;

    private static boolean enableTest;

    private static boolean useLocalConfig;

    private static boolean useSelfGrs;

    private static boolean useSelfHttpClient;

    /**
     * Built lazily by getAppConfig or supplied by setAppConfig.
     */
    private static AppConfig appConfig;

    /**
     * Only read when useSelfHttpClient was called, and in that case it must be set before init.
     */
    private static ClientHolder networkClient;

    /**
     * 业务SDK接口初始化方法
     *
     * @param context 上下文
     * @param requestStrategy 请求策略
     * @param cacheStrategy 缓存策略
     */
    public static void init(Context context, RequestStrategy requestStrategy, CacheStrategy cacheStrategy) {
        // This form has no country code and is only allowed in self-GRS mode. The empty code
        // passed on is not used for GRS there, because AndroidInterface.init skips GrsHelper when
        // useSelfGrs is set.
        if (!useSelfGrs) {
            throw new AmsSdkException(ErrorCode.INIT_ERROR, "Error info: Wrong initialization method");
        }
        init(context, "", requestStrategy, cacheStrategy);
    }

    /**
     * 业务SDK接口初始化方法
     *
     * @param context 上下文
     * @param requestStrategy 请求策略
     * @param cacheStrategy 缓存策略
     */
    public static void init(Context context, String countryCode, RequestStrategy requestStrategy,
        CacheStrategy cacheStrategy) {
        // Once init has succeeded, a second call does nothing, even with different strategies.
        if (!isInitialized) {
            HLog.i("AMS SDK init start.");
            // Checked outside the try, so this error keeps its INVALID_PARAMETER code instead of
            // being rewrapped.
            if (context == null || requestStrategy == null || cacheStrategy == null) {
                throw new AmsSdkException(ErrorCode.INVALID_PARAMETER, "Null context, request strategy, or cache strategy");
            }
            try {
                // Only the application context is passed on to the static helpers.
                Context appContext = context.getApplicationContext();
                strategy = requestStrategy;
                RequestStrategyFactory.initialize(requestStrategy);
                CacheStrategyFactory.initialize(appContext, cacheStrategy);
                AndroidInterface.init(appContext, countryCode, requestStrategy);
                // Runs after AndroidInterface.init has already called getAppConfig, so the cached
                // config is reused here.
                initHttpClient(useSelfHttpClient, appContext);
                SignUtil.initHonorPngKey();
                isInitialized = true;
                HLog.i("AMS SDK init success.");
            } catch (Exception e) {
                HLog.a("Failed to initialize SDK. Please check config. Error info: " + e.getMessage());
                throw new AmsSdkException(ErrorCode.INIT_ERROR,
                    MessageFormats.appendMessage(e, new StringBuilder("Failed to initialize SDK. Error info: ")));
            }
        }
    }

    public static AppConfig getAppConfig() {
        // 首次调用时构建配置，启用本地配置时从properties读取
        if (appConfig != null) {
            return appConfig;
        }
        appConfig = new AppConfig();
        // Without local config, the defaults of a plain AppConfig are used.
        if (!useLocalConfig) {
            return appConfig;
        }
        try {
            AppConfigLoader configLoader = new AppConfigLoader();
            configLoader.loadConfig(PROPS_FILENAME);
            // Replaced only when loading succeeds. On an AmsSdkException the default AppConfig
            // built above stays cached, and the load is not tried again.
            appConfig = configLoader.getAppConfig();
        } catch (AmsSdkException e) {
            HLog.e(TAG, "Error when load config from local properties.");
        }
        return appConfig;
    }

    /**
     * http初始化方法
     *
     * @param selfHttpClient 是否使用自定义http网络框架
     * @param appContext 上下文
     */
    private static void initHttpClient( boolean selfHttpClient, Context appContext) {
        HLog.i("Http client init start.");
        // The default path builds the NetworkKit client from the app config.
        if (!selfHttpClient) {
            NetworkKitClientSingleton.initialize(appContext, getAppConfig());
            HLog.i("Http client init success.");
            return;
        }
        // The custom path needs setNetworkClient to have been called first; otherwise init fails.
        if (networkClient == null) {
            throw new AmsSdkException(ErrorCode.INIT_ERROR, "Network client not specified yet.");
        }
        NetworkKitClientSingleton.initialize(networkClient);
        HLog.i("Http client init success.");
    }

    public static boolean isEnableTest() {
        return enableTest;
    }

    public static boolean isUseSelfGrs() {
        return useSelfGrs;
    }

    /**
     * Overrides the cached config; passing null makes the next getAppConfig rebuild it.
     */
    public static void setAppConfig(AppConfig appConfig) {
        SdkInitializer.appConfig = appConfig;
    }

    public static void setNetworkClient(ClientHolder networkClient) {
        SdkInitializer.networkClient = networkClient;
    }

    /**
     * 更新国家码
     *
     * @param context 上下文
     * @param countryCode 国家码
     */
    public static void updateCountryCode(Context context, String countryCode) {
        // Country codes only apply when GrsHelper is in use, that is, when useSelfGrs was not
        // called.
        if (useSelfGrs) {
            HLog.a("Failed to initialize SDK. Please check config. Error info: Wrong initialization method");
            throw new AmsSdkException(ErrorCode.INIT_UPDATE_ERROR, "Error info: Wrong initialization method");
        }
        // strategy is null until init has run, so this also rejects calls made before init.
        if (context == null || strategy == null || CommonUtil.isEmpty(countryCode)) {
            throw new AmsSdkException(ErrorCode.INVALID_PARAMETER, "Null context or requestStrategy or countryCode");
        }
        // Re-runs GrsHelper init with the new code and the stored strategy.
        GrsHelper.getInstance().init(context.getApplicationContext(), countryCode, strategy);
    }

    /**
     * 更新grs地址
     *
     * @param grsUrl grs地址
     */
    public static void updateGrsUrl(String grsUrl) {
        if (!useSelfGrs) {
            HLog.a("Failed to initialize SDK. Please check config. Error info: Wrong initialization method");
            throw new AmsSdkException(ErrorCode.INIT_UPDATE_ERROR, "Error info: Wrong initialization method");
        }
        if (CommonUtil.isEmpty(grsUrl) || strategy == null) {
            throw new AmsSdkException(ErrorCode.INVALID_PARAMETER, "Null baseUrl or requestStrategy");
        }
        // Only AgwRequestStrategy has a base URL to change; with any other strategy the call has
        // no effect and raises no error.
        if (strategy instanceof AgwRequestStrategy) {
            ((AgwRequestStrategy) strategy).setBaseUrl(grsUrl);
        }
    }

    /**
     * The three switches are one-way: nothing in this class clears them.
     */
    public static void useLocalConfig() {
        SdkInitializer.useLocalConfig = true;
    }

    public static void useSelfGrs() {
        SdkInitializer.useSelfGrs = true;
    }

    public static void useSelfHttpClient() {
        SdkInitializer.useSelfHttpClient = true;
    }
}
