package unnamed;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public final class CacheManager {
    public HashMap cache;
    public WeakReference contextRef;
    public static CacheManager instance;

    /**
     * The DNS memory cache, which NetworkStateReceiver refreshes or clears when the network changes.
     */
    public static final MemoryCache memoryCache = new MemoryCache();

    /**
     * When the DNS memory cache was last refreshed as a whole (ms since the epoch, 0 before the first).
     */
    public static long lastUpdateTime;

    /**
     * Synchronized, so concurrent first calls create only one instance. Later calls return that
     * same instance without rebuilding it.
     */
    public static synchronized CacheManager getInstance() {
        if (instance == null) {
            CacheManager manager = new CacheManager();
            manager.cache = new HashMap<Object, Object>();
            new HashMap();
            new HashMap<Object, Object>();
            new HashMap<Object, Object>();
            new HashMap<Object, Object>();
            manager.contextRef = null;
            instance = manager;
        }
        return instance;
    }

    public void setContext(Context context) {
        // Held weakly, so the manager does not keep the context alive; the reference may be
        // cleared at any time.
        this.contextRef = new WeakReference(context);
    }
}
