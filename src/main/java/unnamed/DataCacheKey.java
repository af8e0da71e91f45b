/*
 * Composite cache key built from a source key and a signature key; equality, hashing and the
 * disk-cache digest all combine both parts, always source first, then signature.
 */
package unnamed;

import java.security.MessageDigest;

public final class DataCacheKey implements CacheKey {

    public final CacheKey signature;

    public final CacheKey sourceKey;

    public DataCacheKey(CacheKey sourceKey, CacheKey signature) {
        this.sourceKey = sourceKey;
        this.signature = signature;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof DataCacheKey) {
            DataCacheKey dataCacheKey = (DataCacheKey) obj;
            // Both parts must match, and a key of any other class, or null, is never equal.
            return sourceKey.equals(dataCacheKey.sourceKey) && signature.equals(dataCacheKey.signature);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Example: a source hash of 2 and a signature hash of 5 give 2 * 31 + 5 = 67.
        return (sourceKey.hashCode() * 31) + signature.hashCode();
    }

    @Override
    public final String toString() {
        return "DataCacheKey{sourceKey=" + sourceKey + ", signature=" + signature + '}';
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        sourceKey.updateDiskCacheKey(messageDigest);
        signature.updateDiskCacheKey(messageDigest);
    }
}
