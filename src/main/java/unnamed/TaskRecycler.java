package unnamed;

import java.util.ArrayDeque;

public final class TaskRecycler extends BoundedCache {

    public TaskRecycler(long maxSize) {
        super(maxSize);
    }

    @Override
    public void onEntryEvicted(Object key, Object value) {
        ValueHolder6 task = (ValueHolder6) key;
        // Evicted keys go back to the shared pool for reuse
        ArrayDeque pool = ValueHolder6.pool;
        // ArrayDeque is not thread-safe, so every access must lock this same pool object.
        synchronized (pool) {
            pool.offer(task);
        }
    }
}
