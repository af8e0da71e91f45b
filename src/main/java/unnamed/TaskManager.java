/*
 * Holds a static pending-task set and, on class load, the process-wide TaggedHolder instance. If
 * the instance is absent, it creates one whose primary pool is a fixed pool of 10 threads and
 * whose secondary pool is a cached pool.
 */
package unnamed;

import com.hihonor.framework.common.ExecutorsUtils;
import com.hihonor.framework.common.Logger;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public abstract class TaskManager {
    public static final Set pendingSet = CollectionsFactory.newSet();

    public static final TaggedHolder holder;

    static {
        // Double-checked locking on TaggedHolder.class: the outer test skips the lock once an
        // instance exists, and the inner test stops two loaders from each building pools.
        if (TaggedHolder.INSTANCE == null) {
            synchronized (TaggedHolder.class) {
                if (TaggedHolder.INSTANCE == null) {
                    TaggedHolder taggedHolder = new TaggedHolder(0, false);
                    new ConcurrentHashMap<>();
                    new ConcurrentHashMap<>();
                    Logger.i("TaskManager", "DNS ThreadPool init!");
                    taggedHolder.primary = ExecutorsUtils.newFixedThreadPool(10, "TaskManager_lazyUpdateThreadPool");
                    taggedHolder.secondary = ExecutorsUtils.newCachedThreadPool("TaskManager_lookupThreadPool");
                    // The instance is published only after both pools are assigned.
                    TaggedHolder.INSTANCE = taggedHolder;
                }
            }
        }
        holder = TaggedHolder.INSTANCE;
    }
}
