/*
 * Key made of a user id and a payload. Equality is handed to CacheKeyBase.matches, so this key
 * compares equal only to CacheKeyBase instances.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class CacheKey3 {
    public PayloadHolder key;
    public int userId;

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj instanceof CacheKeyBase) {
            ConcurrentHashMap cache = CacheKeyBase.CACHE;
            return ((CacheKeyBase) obj).matches(this.userId, this.key);
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        ConcurrentHashMap cache = CacheKeyBase.CACHE;
        // Hash is the key's hash times 31 plus userId; a key hash of 2 with user 10 gives 72. A
        // null key throws here.
        return (this.key.hashCode() * 31) + this.userId;
    }
}
