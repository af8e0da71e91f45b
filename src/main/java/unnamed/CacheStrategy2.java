/*
 * Decides from a fixed mode number whether data fetched from a given FetchedDataSource should be
 * cached, with five shared instances covering modes 0 to 4.
 */
package unnamed;

public final class CacheStrategy2 {

    public final int mode;

    public CacheStrategy2(int mode) {
        this.mode = mode;
    }

    public static final CacheStrategy2 REMOTE_ONLY = new CacheStrategy2(0);
    public static final CacheStrategy2 NONE = new CacheStrategy2(1);
    public static final CacheStrategy2 RESOURCE_ONLY = new CacheStrategy2(2);
    public static final CacheStrategy2 ALL_LOCAL = new CacheStrategy2(3);
    public static final CacheStrategy2 AUTOMATIC = new CacheStrategy2(4);

    /**
     * Modes 0 and 4 cache only REMOTE data, and unknown modes fall into the same branch. Modes 1
     * and 3 never cache. Mode 2 caches any source except DATA_DISK_CACHE and MEMORY_CACHE, so
     * REMOTE returns true there.
     */
    public final boolean shouldCache(FetchedDataSource dataSource4) {
        switch (mode) {
            case 0:
                return dataSource4 == FetchedDataSource.REMOTE;
            case 1:
            case 3:
                return false;
            case 2:
                return dataSource4 != FetchedDataSource.DATA_DISK_CACHE && dataSource4 != FetchedDataSource.MEMORY_CACHE;
            case 4:
            default:
                return dataSource4 == FetchedDataSource.REMOTE;
        }
    }
}
