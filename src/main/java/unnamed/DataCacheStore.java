package unnamed;

/**
 * A store for data received on a nearby session, handed to sessions through
 * DataCacheAware2.setDataCache. The sessions here keep no cache of their own.
 */
public interface DataCacheStore {
}
