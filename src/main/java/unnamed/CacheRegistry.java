/*
 * Shares one static ConcurrentHashMap, sized for 16 initial entries, and one static lock object
 * across the whole process.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public abstract class CacheRegistry {
    public static final ConcurrentHashMap cache = new ConcurrentHashMap(16);
    public static final Object lock = new Object();
}
