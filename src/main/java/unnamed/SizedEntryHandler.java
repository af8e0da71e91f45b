/*
 * Cache that weighs each value by its handle's count and, on eviction, passes the value to the
 * tracker's recycler when both the tracker and the value are present.
 */
package unnamed;

public class SizedEntryHandler extends BoundedCache implements EvictableCache {
	public EvictionTracker tracker;

	public SizedEntryHandler(long maxSize) {
		super(maxSize);
	}

	@Override
	public final int sizeOf(Object value) {
		ResourceHandle entry = (ResourceHandle) value;
		// A null value still weighs 1 toward the maximum size.
		return entry == null ? 1 : entry.getCount();
	}


	@Override
	public final void onEvicted(Object key, Object value) {
		CacheKey tkey = (CacheKey) key;
		ResourceHandle entry = (ResourceHandle) value;
		if (this.tracker != null && entry != null) {
			this.tracker.recycler.recycle(entry , true);
		}
	}

}
