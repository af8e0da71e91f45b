/*
 * Shares one static, raw-typed ConcurrentHashMap across the whole process.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public abstract class ConcurrentCacheHolder {
    public static final ConcurrentHashMap cache = new ConcurrentHashMap();
}
