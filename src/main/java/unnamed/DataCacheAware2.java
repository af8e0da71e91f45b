package unnamed;

/**
 * Interface through which a DataCacheStore is handed to an implementing object.
 */
public interface DataCacheAware2 {
    void setDataCache(DataCacheStore dataCacheStore);
}
