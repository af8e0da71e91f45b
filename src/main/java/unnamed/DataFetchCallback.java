/*
 * Reports the end of a keyed data fetch, with either the loaded object or the failure.
 */
package unnamed;

public interface DataFetchCallback {
    void onSuccess(CacheKey cacheKey, Object obj, DataFetcher dataFetcher, FetchedDataSource dataSource, CacheKey cacheKey2);

    void onFailure(CacheKey cacheKey, Exception exc, DataFetcher dataFetcher, FetchedDataSource dataSource);
}
