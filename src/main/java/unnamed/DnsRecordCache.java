package unnamed;

import java.util.List;

/**
 * Resolves classes by name and registers batches of classes.
 */
public interface DnsRecordCache {
    TimedRecord resolveClass(String className);

    void registerClasses(List graphicsLayers);
}
