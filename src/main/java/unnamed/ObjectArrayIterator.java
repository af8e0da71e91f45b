package unnamed;

import java.util.Iterator;

/**
 * Iterates an array from a starting position to its end. hasNext compares the position with the
 * array length, and next returns the current item and advances. A clone shares the same array and
 * owner but copies the position, so it advances on its own. remove always throws
 * UnsupportedOperationException.
 */
public final class ObjectArrayIterator implements Iterator, Cloneable {
    public final ArrayContainer owner;
    public final Object[] items;
    public int position;

    public ObjectArrayIterator(ArrayContainer owner, Object[] items, int position) {
        this.owner = owner;
        this.items = items;
        this.position = position;
    }

    @Override // java.lang.Object
    public final Object clone() {
        return new ObjectArrayIterator(this.owner, this.items, this.position);
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.position < this.items.length;
    }

    @Override // java.util.Iterator
    public final Object next() {
        int i = this.position;
        this.position = i + 1;
        return this.items[i];
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
