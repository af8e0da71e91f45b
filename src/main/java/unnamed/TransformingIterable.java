package unnamed;

import java.util.Iterator;

/**
 * Contains the elements of the [source], transformed by the provided [transformer].
 */
public final class TransformingIterable implements ElementSource2 {
    public final ElementSource2 source;
    public final CloseObserver transformer;

    /**
     * Creates a source whose elements are those of [source], transformed by [transformer].
     *
     * @param source The source of the elements.
     */
    public TransformingIterable(ElementSource2 source, CloseObserver transformer) {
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
