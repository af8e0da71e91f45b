/*
 * Builds DNS resolvers backed by one process-wide record cache. init does its work only on the
 * first call per manager, guarded by an atomic flag: it keeps an application-level context and
 * creates a DnsResolver over getDnsCache. getDnsCache lazily creates the shared DnsRecordDao and
 * falls back to NoOpDnsCache.INSTANCE when that fails. preload instead sets up the default
 * instance from EnumEntriesHolder, builds a separate resolver with an optional DnsConfig, and
 * queues lookups for valid hosts on a shared executor. DnsConfig takes its fields from a Builder.
 */
package unnamed;

import android.app.Activity;
import android.app.Service;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * DNS管理类
 *
 */
public class HttpDnsManager {
    //防止重复初始化
    public final AtomicBoolean initialized = new AtomicBoolean();
    public DnsResolver resolver;
    //应用上下文
    public Context    appContext;

    public void init(Context context) {
        // Only the call that flips the flag does any work; later or concurrent calls return at
        // once, and their context is ignored.
        if (initialized.compareAndSet(false, true)) {
            // Component contexts are replaced by the application context, so the stored reference
            // is not tied to an Activity or Service lifetime.
            if (context instanceof Activity || context instanceof Service) {
                context = context.getApplicationContext();
            }

            appContext = context;
            //使用缓存拉起DnsResolver
            resolver = new DnsResolver(getDnsCache(appContext));
            if (!initialized.get()) {
                throw new IllegalStateException(
                    "HttpDns is not initialized, call HttpDns.getInstance().init() first.");
            }
            resolver.setConfig(null);
        }
    }

    public HttpDnsManager(DefaultConstructorMarker marker) {
        // 空构造
    }

    public static class DnsConfig {
        public final    boolean            enabled;
        public final    ArrayList hosts;
        public final    ArrayList providers;
        public final    List preloadHosts;
        public final    long               ttl;
        public final    IpVersion          ipVersion;

        public DnsConfig(final Builder builder, final int ignored) {
            this(builder);
        }

        private DnsConfig(final Builder builder) {
            this.enabled = builder.enabled;
            // The lists are shared with the Builder, not copied, so later changes to the builder's
            // lists show through this config.
            this.hosts = builder.hosts;
            this.providers = builder.providers;
            this.preloadHosts = builder.preloadHosts;
            this.ttl = builder.ttl;
            this.ipVersion = builder.ipVersion;
        }

        public static class Builder {
            //基本属性
            public boolean            enabled;
            public ArrayList hosts;
            public ArrayList providers;
            public List preloadHosts;
            public long               ttl;
            public IpVersion          ipVersion;

            public Builder() {
            }

            public final void addProvider(final DnsProvider provider) {
                if (this.providers != null) {
                    this.providers.add(provider);
                    return;
                }
                this.providers = new ArrayList();
                this.providers.add(provider);
            }
            //从DnsConfig里面提取(不含hosts)
            public Builder(final DnsConfig dnsConfig) {
                this.enabled = dnsConfig.enabled;
                // This builder reuses the config's providers list, so addProvider here also adds
                // to that config's list.
                this.providers = dnsConfig.providers;
                this.preloadHosts = dnsConfig.preloadHosts;
                this.ttl = dnsConfig.ttl;
                this.ipVersion = dnsConfig.ipVersion;
            }
        }
    }

    //获取dns缓存
    public static DnsRecordCache getDnsCache(final Context context) {
        final String TAG = "HttpDns";
        DnsRecordCache cache;
        try {
            if (DnsRecordDao.instance == null) {
                //单例,双重检查锁定
                synchronized (DnsRecordDao.class) {
                    if (DnsRecordDao.instance == null) {
                        DnsRecordDao.instance = new DnsRecordDao(context);
                    }
                }
            }
            cache = DnsRecordDao.instance;
        } catch (Exception e) {
            HttpDnsLog.warn(TAG, "[getDnsCache]:" + e.getMessage());
            cache = NoOpDnsCache.INSTANCE;
        }
        return cache;
    }

    public static DnsResolver preload(final Context context, final DnsConfig DnsConfig, final String... array) {
        // This rewrites the default instance's context even when its init has already run.
        final HttpDnsManager defaultInstance = EnumEntriesHolder.defaultInstance;
        if (context instanceof Activity || context instanceof Service) {
            defaultInstance.appContext = context.getApplicationContext();
        }
        else {
            defaultInstance.appContext = context;
        }
        final DnsResolver dnsResolver = new DnsResolver(getDnsCache(defaultInstance.appContext));
        if (DnsConfig != null) {
            dnsResolver.setConfig(DnsConfig);
        }
        // A null or empty host list returns the configured resolver without queuing any lookup.
        if (array != null && array.length > 0) {
            if (array.length != 0) {
                for (final String s : array) {
                    // One invalid name ends preload with nothing queued, valid names included; for
                    // example, with two hosts where the second is invalid, neither is looked up.
                    if (!DnsResolver.isValidHostname(s)) {
                        HttpDnsLog.debug("DnsManager", "preload Invalid hostname detected: ".concat(s));
                        return dnsResolver;
                    }
                }
                // Lookups run on the executor, so the resolver is returned before they finish.
                DnsExecutorHolder.INSTANCE.executor.submit(new DispatchRunnable3(3, dnsResolver, array));
                return dnsResolver;
            }
            HttpDnsLog.warn("DnsManager", "Preload fail because hosts is null");
        }
        return dnsResolver;
    }
}
