/*
 * Process-wide holder for DNS state, created lazily through double-checked locking in getInstance.
 * The single instance carries a cache map, a per-host domainStates map, a single-thread executor
 * named DNS_DNManager and an optional OkHttp EventListener factory.
 */
package unnamed;

import com.hihonor.framework.common.ExecutorsUtils;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

import okhttp3.EventListener;

public final class DnsManager {

    public static volatile DnsManager instance;

    public ConcurrentHashMap cache;

    /**
     * The DNS state of each host (DomainState), by host.
     */
    public final ConcurrentHashMap domainStates = new ConcurrentHashMap<>();

    public EventListener.Factory eventListenerFactory;

    public ExecutorService executor;

    // 静态方法：获取唯一实例
    public static DnsManager getInstance() {
        if (instance == null) {
            synchronized (DnsManager.class) {
                if (instance == null) {
                    DnsManager dnsManager = new DnsManager();
                    dnsManager.cache = new ConcurrentHashMap<>();
                    new ConcurrentHashMap<>();
                    dnsManager.executor = ExecutorsUtils.newSingleThreadExecutor("DNS_DNManager");
                    new ConcurrentHashMap<>();
                    // instance is volatile and assigned last, so a thread that skips the lock and
                    // sees it non-null also sees cache and executor already set.
                    instance = dnsManager;
                }
            }
        }
        return instance;
    }

    public void setEventListenerFactory(EventListener.Factory eventListenerFactory) {
        // A null factory is ignored, keeping any earlier one.
        if (eventListenerFactory != null) {
            this.eventListenerFactory = eventListenerFactory;
        }
    }
}
