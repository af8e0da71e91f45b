/*
 * Runs GRS route work as a Callable whose behavior is chosen by taskType. Type 0 initializes a
 * GrsContext, type 1 sends one server request for a prepared GrsRequest, and any other value
 * builds that request from the server config and then waits on a type 1 task with a timeout. The
 * four Object fields are read differently for each type, so constructors must pass values that
 * match the casts in call(). Initialization wires a request manager, two SpStore caches and a
 * cache manager into the GrsContext. It then loads local route config, refreshes the service list,
 * prunes old preference entries and finally marks the context initialized. Requests try the 2.0
 * URLs first and fall back to the 1.0 URLs on 404 or 401.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.hihonor.framework.common.Logger;
import com.hihonor.framework.common.hianalytics.HianalyticsHelper;
import com.hihonor.framework.network.grs.GrsApiManager;
import com.hihonor.framework.network.grs.GrsApp;
import com.hihonor.framework.network.grs.GrsBaseInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * GRS 核心任务调用类：初始化、单次请求、带超时的请求
 */
public final class GrsCallTask implements Callable<Object> {
    /**
     * Holds a GrsContext for type 0, a GrsRequest for type 1 and a GrsRequestManager for any other
     * type.
     */
    public final Object owner;

    /**
     * Holds a Context for type 0, an ExecutorService for type 1 and a GrsServiceSetBuilder for any
     * other type.
     */
    public final Object context;


    /**
     * For type 0, a second Context used to build the service request after the service list
     * changes; for the other types, the String request key passed on to GrsRequest.requestOnce.
     */
    public final Object key;

    /**
     * Holds a GrsBaseInfo for type 0 and an SpStore for the other types.
     */
    public final Object data;

    public final int taskType ;


    /**
     * Used for type 1 and for the request-building type. The caller picks taskType, and the
     * objects must match what call() casts them to, or a ClassCastException follows.
     */
    public GrsCallTask(Object owner, Object context, String key, SpStore data,int taskType) {
        this.owner = owner;
        this.context = context;
        this.key = key;
        this.data = data;
        this.taskType = taskType;
    }

    /**
     * Always builds an init task (type 0); note that baseInfo is stored in data and the second
     * Context in key.
     */
    public GrsCallTask(GrsContext grsContext, Context context, GrsBaseInfo baseInfo, Context key) {
        this.taskType = 0;
        this.owner = grsContext;
        this.context = context;
        this.data = baseInfo;
        this.key = key;
    }

    /**
     * Type 0 returns TRUE only after doInit completes; a JSONException from it propagates to
     * whoever runs call(), or to the Future.
     */
    @Override
    public Object call() throws JSONException {
        switch (taskType) {
            case 0:
                doInit();
                return Boolean.TRUE;
            case 1:
                return doRequestOnce((ExecutorService) context, (String) key, (SpStore) data);
            default:
                return doRequest(owner,context,key,data); // 运行 构建请求服务
        }
    }

    // GrsContext 初始化
    private void doInit() throws JSONException {
        ((GrsContext) owner).requestManager = new GrsRequestManager();
        // SpStore 缓存存储
        ((GrsContext) owner).spConfig =
                new SpStore((Context) context, GrsApp.getInstance().getBrand("_") + "share_pre_grs_conf_");
        ((GrsContext) owner).spServices =
                new SpStore((Context) context, GrsApp.getInstance().getBrand("_") + "share_pre_grs_services_");
        // 缓存管理
        GrsCacheManager cacheManager = new GrsCacheManager();
        // Fresh, empty maps from parameter key to URL map and to cache time; the current key's
        // entries are filled at the end of initialization.
        cacheManager.urlsMap = new ConcurrentHashMap<>(16);
        cacheManager.timeMap = new ConcurrentHashMap<>(16);
        cacheManager.spServices = ((GrsContext) owner).spServices;
        cacheManager.spConfig = ((GrsContext) owner).spConfig;
        // The cache manager and the request manager refer to each other, and both share the
        // GrsContext's SpStore instances, so a write made through any of them is seen by all.
        cacheManager.requestManager = ((GrsContext) owner).requestManager;
        ((GrsContext) owner).requestManager.setCacheManager(cacheManager);
        ((GrsContext) owner).cacheManager = cacheManager;
        ((GrsContext) owner).apiManager =
                new GrsApiManager(((GrsContext) owner).baseInfo,
                        ((GrsContext) owner).cacheManager,
                        ((GrsContext) owner).requestManager,
                        ((GrsContext) owner).spServices);

        // 本地路由配置：先读应用配置，失败时再读 SDK 配置
        Context appContext = (Context) context;
        GrsBaseInfo baseInfo = (GrsBaseInfo) data;
        GrsConfigManager configManager = new GrsConfigManager();
        // LocalManager(1) reads the app-level route file; a return of 0 from loadConfig means
        // success, and an empty configured name falls back to grs_app_global_route_config.json.
        AbstractLocalManager appManager = new LocalManager(1);
        appManager.configEnabled = true;
        String appConfigName = GrsApp.getInstance().getAppConfigName();
        Logger.i("LocalManagerV2", "appConfigName is" + appConfigName);
        if (appManager.loadConfig(appContext,
                TextUtils.isEmpty(appConfigName) ? "grs_app_global_route_config.json" : appConfigName, true) == 0) {
            appManager.loaded = true;
        }
        configManager.localManager = appManager;
        // The SDK route file is tried only when the app file failed to load, and its manager
        // replaces the app one even if it also fails.
        if (!appManager.loaded) {
            AbstractLocalManager sdkManager = new LocalManager(0);
            sdkManager.configEnabled = true;
            if (sdkManager.loadConfig(appContext, "grs_sdk_global_route_config.json", false) == 0) {
                sdkManager.loaded = true;
            }
            configManager.localManager = sdkManager;
        }
        // Registered under the package name plus baseInfo.uniqueCode(), so each distinct base info
        // within one package gets its own config manager.
        GrsConfigManager.routeConfigMap.put(appContext.getPackageName() + baseInfo.uniqueCode(), configManager);
        configManager.updateCountryGroupMap(baseInfo);

        // Services found by the scan are merged with those already stored under "services"; any
        // non-empty merged result is saved back.
        String serviceSet = new GrsServiceSetBuilder((Context) context, baseInfo).build();
        Logger.v("zr2", "scan serviceSet is:" + serviceSet);
        String oldServices = ((GrsContext) owner).spServices.preferences.getString("services", "");
        String services = FieldElement.mergeServices(oldServices, serviceSet);

        if (!TextUtils.isEmpty(services)) {
            ((GrsContext) owner).spServices.putString("services", services);
            Logger.v("zr2", "postList is:" + services + " currentServices:" + oldServices);
            // A changed list makes the cached response for this parameter key stale. It is removed
            // while holding the request manager's lock, the same lock that guards responseCache,
            // and then a fresh server request is sent.
            if (!services.equals(oldServices)) {
                // 服务列表变化时清掉旧缓存并重新请求
                String grsParasKey = ((GrsContext) owner).baseInfo.getGrsParasKey(false, true, (Context) context);
                GrsRequestManager requestManager = ((GrsContext) owner).requestManager;
                synchronized (requestManager.lock) {
                    requestManager.responseCache.remove(grsParasKey);
                }
                ((GrsContext) owner).requestManager.requestFromServer(
                        new GrsServiceSetBuilder((Context) key, baseInfo),
                        null,
                        null,
                        ((GrsContext) owner).spServices);
            }
        }

        // Only keys ending in "time" drive this cleanup; each one stores the timestamp for the
        // data entry whose key is the same without that suffix.
        Map gsContent = ((GrsContext) owner).spConfig.preferences.getAll();
        if (gsContent != null && !gsContent.isEmpty()) {
            for (String spKey : (Set<String>) gsContent.keySet()) {
                if (spKey.endsWith("time")) {
                    long expireTime = 0L;
                    String timeStr = ((GrsContext) owner).spConfig.preferences.getString(spKey, "");
                    // A missing, empty or non-numeric value leaves expireTime at 0, so the age
                    // check below counts the pair as expired and removes it. A digit string too
                    // long for a long is logged and is treated the same way.
                    if (!TextUtils.isEmpty(timeStr) && timeStr.matches("\\d+")) {
                        try {
                            expireTime = Long.parseLong(timeStr);
                        } catch (NumberFormatException e) {
                            Logger.w("zr2", "convert expire time from String to Long catch NumberFormatException.", e);
                        }
                    }
                    // 超过 7 天的数据清除
                    if ((System.currentTimeMillis() - expireTime) > 604800000L) {
                        Logger.i("zr2", "init interface auto clear some invalid sp's data.");
                        // Drops the 4-character suffix to get the data key: "abctime" gives "abc",
                        // and both entries are removed together.
                        String timeKey = spKey.substring(0, spKey.length() - 4);
                        ((GrsContext) owner).spConfig.preferences.remove(timeKey);
                        ((GrsContext) owner).spConfig.preferences.remove(spKey);
                    }
                }
            }
        } else {
            Logger.v("zr2", "sp's content is empty.");
        }

        // 加载本地缓存，过期时重新请求
        GrsCacheManager currentCache = ((GrsContext) owner).cacheManager;
        // Seeds the in-memory cache for this parameter key from spConfig. The stored URL string is
        // parsed into a map, and the stored time, which defaults to "0", becomes the cache time.
        String grsParasKey = baseInfo.getGrsParasKey(false, true, appContext);
        SpStore spConfig = currentCache.spConfig;
        String urls = spConfig.preferences.getString(grsParasKey, "");
        String timeKey = MiscUtils2.concat(grsParasKey, "time");
        String cacheTimeStr = spConfig.preferences.getString(timeKey, "0");
        long cacheTime = 0L;
        if (!TextUtils.isEmpty(cacheTimeStr) && cacheTimeStr.matches("\\d+")) {
            try {
                cacheTime = Long.parseLong(cacheTimeStr);
            } catch (NumberFormatException e) {
                Logger.w("b80", "convert urlParamKey from String to Long catch NumberFormatException.", e);
            }
        }
        currentCache.urlsMap.put(grsParasKey, GrsApiManager.getServicesUrlsMap(urls));
        ConcurrentHashMap timeMap = currentCache.timeMap;
        timeMap.put(grsParasKey, cacheTime);
        // When CacheTimeUtils reports that time as expired, a server request is made; the cached
        // URLs stay in urlsMap in the meantime.
        if (CacheTimeUtils.isExpired((Long) timeMap.get(grsParasKey))) {
            GrsServiceSetBuilder builder = new GrsServiceSetBuilder(appContext, baseInfo);
            SpStore spServices = currentCache.spServices;
            currentCache.requestManager.requestFromServer(builder, null, null, spServices);
        }
        ((GrsContext) owner).initialized = true;
    }

    /**
     * Runs on the executor as the type 1 task. It returns the 2.0 response unless that response is
     * 404 or 401, in which case the 1.0 URLs are tried; a null response counts as code 0 and gets
     * no fallback.
     */
    private GrsResponse doRequestOnce(ExecutorService executor, String key, SpStore data) {
        GrsResponse response = null;
        long start = SystemClock.elapsedRealtime();
        // 先请求 2.0 接口，404/401 时再退回 1.0 接口
        GrsRequest grsRequest =  (GrsRequest)owner;
        response = grsRequest.requestOnce(executor, grsRequest.urlsV2, key, data);
        int code = (response != null) ? response.statusCode : 0;
        Logger.v("ds2", "use 2.0 interface return http's code is：{%s}", code);
        if (code == 404 || code == 401) {
            // The 1.0 path needs a service name or an app name, so with neither set no fallback is
            // made and null is returned, which also skips the report below.
            if (TextUtils.isEmpty(grsRequest.getServiceName()) && TextUtils.isEmpty(grsRequest.baseInfo.getAppName())) {
                Logger.i("ds2", "request grs server use 1.0 API must set appName,please check.");
                return null;
            }
            // Empties responseCache after the 2.0 attempt, so the 1.0 attempt starts from an empty
            // cache.
            grsRequest.responseCache.clear();
            Logger.i("ds2", "this env has not deploy new interface,so use old interface.");
            response = grsRequest.requestOnce(executor, grsRequest.urlsV1, key, data);
        }
        // The cost covers both attempts: for example, 300 ms on 2.0 plus 200 ms on 1.0 reports 500
        // ms. elapsedRealtime is monotonic, so wall-clock changes do not skew the result.
        long endTime = SystemClock.elapsedRealtime();
        long cost = endTime - start;
        // The report items are copied into a new list for the ReportRunnable. A report is sent
        // only when there is a context, at least one item, and reporting is enabled.
        ArrayList grsItems = new ArrayList<>(grsRequest.reportItems);
        JSONArray reportJson = grsRequest.reportJson;
        Context reportContext = grsRequest.context;
        if (reportContext != null && grsItems.size() > 0 && HianalyticsHelper.getInstance().isEnableReportNoSeed(reportContext)) {
            HianalyticsHelper.getInstance().getReportExecutor().submit(new ReportRunnable(
                    cost, reportContext, grsItems, reportJson));
        }

        return response;
    }


    // 构建 1.0 和 2.0 请求地址，并带超时提交请求
    private GrsResponse doRequest(Object owner, Object context, Object key, Object data) {
        GrsResponse grsResponse = null;
        GrsServiceSetBuilder serviceSetBuilder = (GrsServiceSetBuilder) context;
        GrsCacheManager cacheManager = ((GrsRequestManager) owner).cacheManager;
        // Builds a fresh GrsRequest for each call, with empty lists and sequence 1. It takes its
        // base info and context from the service set builder and shares the manager's cache.
        GrsRequest grsRequest = new GrsRequest();
        grsRequest.responseCache = new ArrayList<>();
        grsRequest.reportItems = new ArrayList<>();
        grsRequest.reportJson = new JSONArray();
        grsRequest.urlsV1 = new ArrayList<>();
        grsRequest.urlsV2 = new ArrayList<>();
        grsRequest.sequence = 1L;
        grsRequest.serviceSetBuilder = serviceSetBuilder;
        grsRequest.baseInfo = (GrsBaseInfo) serviceSetBuilder.baseInfo;
        Context requestContext = grsRequest.context = (Context) serviceSetBuilder.context;
        grsRequest.cacheManager = cacheManager;

        GrsServerBean serverBean;
        // The server config is parsed from the asset file once and kept in the static
        // GrsServerConfig.serverBean, and the class lock keeps two threads from parsing it at the
        // same time. When the asset is empty nothing is stored, so the next call reads the file
        // again.
        synchronized (GrsServerConfig.class) {
            serverBean = GrsServerConfig.serverBean;
            if (serverBean == null) {
                String configJson = AssetUtils.readAssetFile(requestContext,
                        GrsApp.getInstance().getBrand("/") + "grs_sdk_server_config.json");
                if (TextUtils.isEmpty(configJson)) {
                    serverBean = null;
                } else {
                    // If grs_server is missing, serverBean stays null. If parsing fails after the
                    // bean is created, the fields set so far are kept, and that bean is used and
                    // cached as it is.
                    try {
                        JSONObject serverJson = new JSONObject(configJson).getJSONObject("grs_server");
                        JSONArray baseUrlArray = serverJson.getJSONArray("grs_base_url");
                        ArrayList baseUrls;
                        // An empty grs_base_url array yields null base URLs, which later leads to
                        // the empty-config log message.
                        if (baseUrlArray != null && baseUrlArray.length() > 0) {
                            baseUrls = new ArrayList<>();
                            for (int index = 0; index < baseUrlArray.length(); index++) {
                                baseUrls.add(baseUrlArray.get(index).toString());
                            }
                        } else {
                            baseUrls = null;
                        }
                        (GrsServerConfig.serverBean = new GrsServerBean()).baseUrls = baseUrls;
                        String endpointV1 = serverJson.getString("grs_query_endpoint_1.0");
                        GrsServerConfig.serverBean.queryEndpointV1 = endpointV1;
                        String endpointV2 = serverJson.getString("grs_query_endpoint_2.0");
                        GrsServerConfig.serverBean.queryEndpointV2 = endpointV2;
                        int queryTimeout = serverJson.getInt("grs_query_timeout");
                        GrsServerConfig.serverBean.queryTimeout = queryTimeout;
                    } catch (JSONException e) {
                        Logger.w("hs2", "getGrsServerBean catch JSONException", e);
                    }
                    serverBean = GrsServerConfig.serverBean;
                }
            }
        }
        // The 10-second wait applies only when the request has no server bean.
        int defaultTimeout = 10;
        if (serverBean == null) {
            Logger.w("ds2", "g*s***_se****er_conf*** maybe has a big error");
        } else {
            grsRequest.setGrsServerBean(serverBean);
            List baseUrls = serverBean.baseUrls;
            if (baseUrls != null && baseUrls.size() > 0) {
                // More than 10 base URLs throws an exception that leaves doRequest, because it is
                // raised outside the guarded wait.
                if (baseUrls.size() > 10) {
                    throw new IllegalArgumentException("grs_base_url's count is larger than MAX value 10");
                }
                String endpointV1 = serverBean.queryEndpointV1;
                String endpointV2 = serverBean.queryEndpointV2;
                if (baseUrls.size() > 0) {
                    for (String baseUrl : (List<String>) baseUrls) {
                        // Only https base URLs produce request addresses; any other entry is
                        // skipped with a warning, so a config with no https entry leaves both URL
                        // lists empty.
                        if (!baseUrl.startsWith("https://")) {
                            Logger.w("ds2", "grs server just support https scheme url,please check.");
                            continue;
                        }
                        // 1.0 请求地址
                        StringBuilder builder = MiscUtils2.newBuilder(baseUrl);
                        builder.append(String.format(Locale.ROOT, endpointV1,
                                TextUtils.isEmpty(grsRequest.getServiceName())
                                        ? grsRequest.baseInfo.getAppName()
                                        : grsRequest.getServiceName()));
                        // "?" and the joined parameters are appended only when the joined string
                        // is non-empty; the same rule applies to the 2.0 address below.
                        String grsReqParamJoint =
                                grsRequest.baseInfo.getGrsReqParamJoint(false, false, "1.0", grsRequest.context);
                        if (!TextUtils.isEmpty(grsReqParamJoint)) {
                            builder.append("?");
                            builder.append(grsReqParamJoint);
                        }
                        String urlV1 = builder.toString();
                        grsRequest.urlsV1.add(urlV1);
                        // 2.0 请求地址
                        StringBuilder builderV2 = new StringBuilder();
                        builderV2.append(baseUrl);
                        builderV2.append(endpointV2);
                        String grsReqParamJointV2 = grsRequest.baseInfo.getGrsReqParamJoint(false, false,
                                grsRequest.getServiceName(), grsRequest.context);
                        if (!TextUtils.isEmpty(grsReqParamJointV2)) {
                            builderV2.append("?");
                            builderV2.append(grsReqParamJointV2);
                        }
                        // Each base URL adds one entry to each list, so the i-th entries of urlsV1
                        // and urlsV2 come from the same base URL.
                        grsRequest.urlsV2.add(builderV2.toString());
                    }
                }
                Logger.v("ds2", "request to GRS server url is{%s} and {%s}");
            } else {
                Logger.v("ds2", "maybe grs_base_url config with [],please check.");
            }
        }
        ExecutorService executor = ((GrsRequestManager) owner).executor;
        String requestKey = (String) key;
        SpStore spStore = (SpStore) data;
        if (grsRequest.urlsV1 != null && grsRequest.urlsV2 != null) {
            try {
                GrsServerBean requestBean = grsRequest.serverBean;
                // The wait is grs_query_timeout seconds from the request's server bean: for
                // example, 5 gives a 5-second limit.
                int waitSeconds = requestBean != null ? requestBean.queryTimeout : defaultTimeout;
                // Waits on the type 1 task. Every failure, including a timeout, is logged, and
                // null is returned; an interrupt also restores the thread's interrupt status.
                grsResponse = (GrsResponse) executor.submit(new GrsCallTask(grsRequest, executor, requestKey, spStore, 1))
                        .get(waitSeconds, TimeUnit.SECONDS);
            } catch (CancellationException e) {
                Logger.i("ds2", "{submitExcutorTaskWithTimeout} the computation was cancelled");
            } catch (ExecutionException e) {
                Logger.w("ds2", "{submitExcutorTaskWithTimeout} the computation threw an ExecutionException", e);
            } catch (InterruptedException e) {
                Logger.w("ds2", "{submitExcutorTaskWithTimeout} the current thread was interrupted while waiting", e);
                Thread.currentThread().interrupt();
            } catch (TimeoutException e) {
                Logger.w("ds2", "{submitExcutorTaskWithTimeout} the wait timed out");
            } catch (Exception e) {
                Logger.w("ds2", "{submitExcutorTaskWithTimeout} catch Exception", e);
            }
        }
        // Null when the wait failed in any way, or when the type 1 task itself returned null.
        return grsResponse;
    }

}
