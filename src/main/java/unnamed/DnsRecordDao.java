package unnamed;

import android.content.Context;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The HttpDNS record cache: records are kept in memory for lookups and written through to the
 * dns_data table (DnsDao), which is opened when the cache is made.
 */
public final class DnsRecordDao implements DnsRecordCache {
    public static volatile DnsRecordDao instance;

    private final ConcurrentHashMap<String, TimedRecord> memory = new ConcurrentHashMap<>();

    public DnsRecordDao(Context context) {
        DnsDao.instance.open(context);
    }

    @Override
    public TimedRecord resolveClass(String host) {
        return host == null ? null : this.memory.get(host);
    }

    @Override
    public void registerClasses(List records) {
        if (records == null) {
            return;
        }
        // As in ResourceCache, an enabled copy of each record is kept under its host.
        for (Object record : records) {
            TimedRecordBuilder builder = ((TimedRecord) record).toBuilder();
            builder.enabled = true;
            TimedRecord copy = builder.newBuilder();
            this.memory.put(copy.key, copy);
            DnsDao.instance.insertOrUpdate(copy);
        }
    }
}
