package unnamed;

/**
 * A source of elements that also exposes further sources by integer index.
 */
public interface IndexedSource extends ElementSource2 {
    /**
     * Returns an `ElementSource2` object for the given index.
     *
     * @param index The index of the `ElementSource2` to return.
     * @return The `ElementSource2` object at the specified index.
     */
    ElementSource2 getSource(int index);
}
