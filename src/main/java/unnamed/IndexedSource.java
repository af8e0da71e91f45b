package unnamed;

/**
 * A source of elements that also exposes further sources by integer index.
 */
public interface IndexedSource extends LazyElementSource {
    /**
     * Returns a `LazyElementSource` object for the given index.
     *
     * @param index The index of the `LazyElementSource` to return.
     * @return The `LazyElementSource` object at the specified index.
     */
    LazyElementSource getSource(int index);
}
