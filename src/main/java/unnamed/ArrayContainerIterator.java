/*
 * Walks an ArrayContainer's content array from index 0 up to its cardinality, and remove() deletes
 * the element that next() last returned by shifting the tail left in place.
 */
package unnamed;

import java.util.Iterator;

/**
 * Simple iterator
 *
 */
public class ArrayContainerIterator implements Iterator {
    public final ArrayContainer container;
    public short position;

    /**
     * @param container ArrayContainer
     */
    public ArrayContainerIterator(ArrayContainer container) {
        this.container = container;
        position = 0;
    }

    @Override
    public final boolean hasNext() {
        return position < container.cardinality;
    }

    @Override
    public final Object next() {
        return container.content[position++];
    }

    @Override
    public final void remove() {
        // This copies cardinality - position elements one slot left. For example, position 3 and
        // cardinality 5 move indices 3 and 4 to 2 and 3. Decrementing position then makes the
        // shifted element the next one returned.
        System.arraycopy(container.content, position, container.content,
                position - 1,
                container.cardinality - (position - 1) - 1);
        container.cardinality--;
        position--;
    }
}
