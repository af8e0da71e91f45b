package unnamed;

import java.util.List;

/**
 * The HttpDNS cache used when the record cache cannot be made: it keeps nothing, so every lookup
 * goes to the providers.
 */
public final class NoOpDnsCache implements DnsRecordCache {
    public static final NoOpDnsCache INSTANCE = new NoOpDnsCache();

    private NoOpDnsCache() {
    }

    @Override
    public TimedRecord resolveClass(String host) {
        return null;
    }

    @Override
    public void registerClasses(List records) {
    }
}
