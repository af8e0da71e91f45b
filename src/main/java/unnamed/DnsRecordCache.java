package unnamed;

import java.util.List;

/**
 * Looks up the DNS record kept for a host and stores batches of records.
 */
public interface DnsRecordCache {
    TimedRecord resolveClass(String className);

    void registerClasses(List graphicsLayers);
}
