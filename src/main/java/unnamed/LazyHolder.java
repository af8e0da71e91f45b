package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Holds the executor that the HttpDNS code runs its lookups and listener notifications on
 * (DnsExecutorHolder.INSTANCE). Idle threads end after a minute.
 */
public final class LazyHolder {
    public final ExecutorService executor = Executors.newCachedThreadPool();

    public LazyHolder(DefaultConstructorMarker marker) {
    }
}
