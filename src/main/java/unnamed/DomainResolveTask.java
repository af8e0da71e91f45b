package unnamed;

/**
 * Resolves one host through the system resolver and hands the record, or null when the lookup
 * fails, to its callback.
 */
public final class DomainResolveTask implements Runnable {
    public final String domain;

    public final LazyUpdateCallback callback;

    public DomainResolveTask(String domain, LazyUpdateCallback callback) {
        this.domain = domain;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onResolved(domain, new LocalDnsResolver().lookup(domain));
    }
}
