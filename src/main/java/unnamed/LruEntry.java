package unnamed;

/**
 * One LruCache slot: the cached value (held in key) and the size it counts for (sec).
 */
public final class LruEntry {
    public final Object key;
    public final int sec;

    public LruEntry(Object value, int size) {
        this.key = value;
        this.sec = size;
    }
}
