/*
 * Lets an object be handed a DataCacheStore after it is created.
 */
package unnamed;

public interface DataCacheAware {
    void setDataCache(DataCacheStore dataCache);
}
