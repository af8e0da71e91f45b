package unnamed;

import java.util.Iterator;

/**
 * Contains the elements of the [source], transformed by the provided [transformer].
 */
public final class TransformingIterable implements LazyElementSource {
    public final LazyElementSource source;
    public final CloseObserver transformer;

    /**
     * Creates a source whose elements are those of [source], transformed by [transformer].
     *
     * @param source The source of the elements.
     */
    public TransformingIterable(LazyElementSource source, CloseObserver transformer) {
        this.source = source;
        this.transformer = transformer;
    }

    /**
     * Creates a new [Iterator] instance for this source.
     *
     * @return iterator
     */
    @Override
    public final Iterator iterator() {
        // Each call builds a new iterator, so separate iterations keep independent positions over
        // the source.
        return new FlatteningIterator(this);
    }
}
