package unnamed;

import java.util.Collections;
import java.util.List;

public final class LoadRequest2 {
    public final CacheKey key;
    public final ResourceFetcher options;

    public final List entries;

    /**
     * key and options must be non-null or construction fails. entries is always the shared
     * immutable empty list.
     */
    public LoadRequest2(CacheKey key, ResourceFetcher options) {
        List list = Collections.emptyList();
        EnhancedServiceUtil.requireNonNullWithMessage(key, "Argument must not be null");
        this.key = key;
        EnhancedServiceUtil.requireNonNullWithMessage(list, "Argument must not be null");
        this.entries = list;
        EnhancedServiceUtil.requireNonNullWithMessage(options, "Argument must not be null");
        this.options = options;
    }
}
