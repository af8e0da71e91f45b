/*
 * Walks a SparseContentList by index, stopping at its cardinality, and supports removing the
 * element last returned.
 */
package unnamed;

import java.util.Iterator;

// Iterator pattern for SparseContentList

public class ItemIterator implements Iterator {
    public final SparseContentList source;
    public char position;

    public ItemIterator(SparseContentList source) {
        this.source = source;
        this.position = 0;
    }

    @Override
    public final boolean hasNext() {
        return this.position < this.source.cardinality;
    }

    @Override
    public final Object next() {
        return this.source.content.get(this.position++);
    }

    @Override
    public final void remove() {
        // next returned the item at position - 1; after removing it, position is stepped back by
        // one so that it again equals the number of items before the cursor.
        int prev = this.position - 1;
        this.source.removeAt(prev);
        this.position--;
    }
}
