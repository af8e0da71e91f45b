/*
 * Hands out one shared AnalyticsEventForwarder, stored under the "NetworkKit" key of a static
 * concurrent map. The first call reads the collect URL from resources into a static field. It then
 * reuses an analytics instance already registered under that tag, or builds one configured with
 * that URL. Later calls return the cached forwarder.
 */
package unnamed;

import android.content.Context;

import com.hihonor.hianalytics.process.HiAnalyticsInstance;
import com.hihonor.hianalytics.process.HiAnalyticsManager;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 通过本类获取统一的第三方埋点框架。
 */
public abstract class NetworkKitProvider {
    private static final String NETWORK_KIT = "NetworkKit";

    /**
     * Filled from the collect_url string resource only while null, so a value assigned beforehand
     * is used instead.
     */
    public static String collectUrl;

    public static final ConcurrentHashMap<String, AnalyticsEventForwarder> instanceCache = new ConcurrentHashMap<>(10);

    /**
     * 获取NetworkKit上报到的第三方统计实例。
     *
     * @param context 上下文
     * @return NetworkKit
     */
    public static AnalyticsEventForwarder getNetworkKit(Context context) {
        // A missing entry and a null entry both fall through to building a new forwarder.
        if (instanceCache.containsKey(NETWORK_KIT)) {
            AnalyticsEventForwarder collect = instanceCache.get(NETWORK_KIT);
            if (collect != null) {
                return collect;
            }
        }
        if (collectUrl == null) {
            collectUrl = context.getString(StringResourceIds.collect_url);
        }
        String url = collectUrl;
        AnalyticsEventForwarder v = new AnalyticsEventForwarder();
        // 复用已注册的实例，没有时按上报地址新建
        if ((v.analyticsInstance = HiAnalyticsManager.getInstanceByTag(NETWORK_KIT)) == null) {
            SdkConfigBuilder configBuilder = new SdkConfigBuilder();
            configBuilder.setHaUrl(url);
            SdkConfig config = configBuilder.build();
            HiAnalyticsInstance.a instanceBuilder = new HiAnalyticsInstance.a(context);
            instanceBuilder.b = config;
            AnalyticsInstance created = instanceBuilder.a(NETWORK_KIT);
            v.analyticsInstance = created;
            if (created != null) {
                created.setAppid("YOUR_APP_ID");
            }
        }
        // The forwarder is cached even when no instance was found or built, so later calls return
        // it with a null analyticsInstance.
        instanceCache.put(NETWORK_KIT, v);
        return v;
    }
}
