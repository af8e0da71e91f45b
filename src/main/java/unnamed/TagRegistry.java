package unnamed;

import com.hihonor.hianalytics.process.HiAnalyticsInstance;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The analytics instances by tag.
 */
public final class TagRegistry {
    private static final TagRegistry INSTANCE = new TagRegistry();

    public final ConcurrentHashMap<String, HiAnalyticsInstance> instances = new ConcurrentHashMap<>();

    public static TagRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * Returns null for a tag with no instance, or a null tag.
     */
    public HiAnalyticsInstance getInstance(String tag) {
        return tag == null ? null : instances.get(tag);
    }
}
