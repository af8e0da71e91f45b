package unnamed;

/**
 * The DNS file cache, the store behind the memory cache. NetworkStateReceiver reads its state and
 * gets the instance when it drops a host from the memory cache.
 */
public final class FileCacheManager {
    /**
     * Set-up state of the file cache. Nothing sets it, so it stays 0.
     */
    public static int initState;

    private static volatile FileCacheManager instance;

    private FileCacheManager() {
    }

    public static FileCacheManager getInstance() {
        if (instance == null) {
            synchronized (FileCacheManager.class) {
                if (instance == null) {
                    instance = new FileCacheManager();
                }
            }
        }
        return instance;
    }
}
