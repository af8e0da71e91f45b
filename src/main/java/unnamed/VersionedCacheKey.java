/*
 * A cache key made of a string and a version, where equality and hash use both. updateDiskCacheKey
 * feeds the digest the key's bytes with the version appended, computed on the first call and
 * reused after that.
 */
package unnamed;

import java.security.MessageDigest;
import java.util.Objects;

public final class VersionedCacheKey implements CacheKey {
    public final long version;
    public final String key;

    public byte[] cachedBytes;

    public VersionedCacheKey(String key, long version) {
        this.version = version;
        this.key = key;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof VersionedCacheKey) {
            VersionedCacheKey other = (VersionedCacheKey) obj;
            return version == other.version && key.equals(other.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(version, key);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        if (cachedBytes == null) {
            String requested = key;
            // A version of -1 adds no suffix. Key "img" with version 7 feeds "img7", and with -1
            // just "img". A null key goes to requireNonNullWithMessage.
            if (version != -1L && key != null) {
                requested = key + version;
            } else {
                EnhancedServiceUtil.requireNonNullWithMessage(requested, "Argument must not be null");
            }
            // Both key and version are final, so the cached bytes stay valid for the life of this
            // instance.
            cachedBytes = requested.getBytes(CacheKey.CHARSET);
        }
        messageDigest.update(cachedBytes);
    }
}
