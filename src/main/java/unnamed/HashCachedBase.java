package unnamed;

/**
 * Caches the element's hash code so it is computed at most once per instance.
 */
public abstract class HashCachedBase implements ElementSource {
    /**
     * the hash code cache
     */
    protected int memoizedHashCode = 0;

}
