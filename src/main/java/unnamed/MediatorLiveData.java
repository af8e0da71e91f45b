package unnamed;

import java.util.Iterator;
import java.util.Map;

/**
 * LiveData which merges multiple LiveData sources into one <code>MediatorLiveData</code>.
 *
 * <p> {@link #addSource(LiveDataSource, LiveDataResultCallback)} can be used to merge the
 * data from another <code>LiveData</code> into your <code>MediatorLiveData</code>.
 *
 * <p>
 * When the <code>LiveData</code> object whose data is being merged changes,
 * the observer passed to <code>addSource</code> will be called only if this
 * <code>MediatorLiveData</code> is active.
 */
public final class MediatorLiveData extends MutableCollectionLiveData {
    /**
     * Maps each source to its single observer; addSource enforces one observer per source.
     */
    public final SafeIterableMap mSources = new SafeIterableMap();

    /**
     * Creates a MediatorLiveData with no value assigned to it.
     */
    public MediatorLiveData() {
        super();
    }

    /**
     * Creates a MediatorLiveData initialized with the given {@code value}.
     *
     * @param value initial value
     */
    public MediatorLiveData(Object value) {
        super(value);
    }

    @Override
    public void onActive() {
        // Sources are observed only while this is active; onInactive removes exactly the observers
        // attached here.
        Iterator<Map.Entry<LiveDataSource, DistinctValueObserver>> iterator =
                mSources.iterator();
        while (iterator.hasNext()) {
            DistinctValueObserver source = iterator.next().getValue();
            source.mSource.observeForever(source);
        }
    }

    @Override
    public void onInactive() {
        Iterator<Map.Entry<LiveDataSource, DistinctValueObserver>> iterator =
                mSources.iterator();
        while (iterator.hasNext()) {
            DistinctValueObserver source = iterator.next().getValue();
            source.mSource.removeObserver(source);
        }
    }

    /**
     * Starts to listen the given <code>source</code> LiveDataSource, <code>onChanged</code> observer will be called
     * when <code>source</code> value was changed.
     * <p>
     * <code>onChanged</code> callback will be called only when this <code>MediatorLiveData</code> is active.
     * <p> If the given LiveDataSource is already added as a source but with a different Observer,
     * {@link IllegalArgumentException} will be thrown.
     *
     * @param source    the <code>LiveDataSource</code> to listen to
     * @param onChanged The observer that will receive the events
     */
    public void addSource(LiveDataSource source, LiveDataResultCallback onChanged) {
        // Null is rejected before the map is touched.
        if (source == null) {
            throw new NullPointerException("source cannot be null");
        }
        DistinctValueObserver e = new DistinctValueObserver(source, onChanged);
        // putIfAbsent keeps the first registration, so a repeated call with the same callback
        // changes nothing.
        DistinctValueObserver existing = (DistinctValueObserver) mSources.putIfAbsent(source, e);
        // Callbacks are compared by identity, so an equal but different callback object still
        // throws, and the existing entry stays in place.
        if (existing != null && existing.mFactory != onChanged) {
            throw new IllegalArgumentException(
                    "This source was already added with the different observer");
        }
        if (existing != null) {
            return;
        }
        // When already active, onActive has already run and will not cover this new source, so it
        // is attached here; otherwise onActive attaches it later.
        if (this.mActiveCount > 0) {
            source.observeForever(e);
        }
    }

}
