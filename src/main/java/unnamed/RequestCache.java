/*
 * Image request builder obtained by applying a cache strategy to a fresh instance; equality also
 * requires the other object to be a RequestCache.
 */
package unnamed;

public final class RequestCache extends ImageRequestBuilder {
    public static RequestCache sharedInstance = null;

    public static RequestCache obtain(CacheStrategy2 pers) {
        return (RequestCache) new RequestCache().applyCacheStrategy(pers);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RequestCache && super.equals(o);
    }
}
