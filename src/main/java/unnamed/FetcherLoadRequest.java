package unnamed;

import java.util.Collections;
import java.util.List;

public final class FetcherLoadRequest {
    public final CacheKey key;
    public final DataFetcher fetcher;

    public final List entries;

    /**
     * key and fetcher must be non-null or construction fails. entries is always the shared
     * immutable empty list.
     */
    public FetcherLoadRequest(CacheKey key, DataFetcher fetcher) {
        List list = Collections.emptyList();
        EnhancedServiceUtil.requireNonNullWithMessage(key, "Argument must not be null");
        this.key = key;
        EnhancedServiceUtil.requireNonNullWithMessage(list, "Argument must not be null");
        this.entries = list;
        EnhancedServiceUtil.requireNonNullWithMessage(fetcher, "Argument must not be null");
        this.fetcher = fetcher;
    }
}
