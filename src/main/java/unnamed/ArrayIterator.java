/*
 * Iterates once over the array passed to the constructor, which is kept as is rather than copied.
 * next() hands out items in index order and throws NoSuchElementException past the end; remove()
 * is not supported.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ArrayIterator<T> implements Iterator<T>, Iterable<T> {
    public final T[] items;
    public int position = 0;

    public ArrayIterator(T[] tArr) {
        this.items = tArr;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.position < this.items.length;
    }

    @Override // java.lang.Iterable
    public final Iterator<T> iterator() {
        // Returning itself means a second for-each over the same instance yields nothing, because
        // position stays at the end.
        return this;
    }

    @Override // java.util.Iterator
    public final T next() {
        int i = this.position;
        T[] tArr = this.items;
        if (i < tArr.length) {
            this.position = i + 1;
            return tArr[i];
        }
        throw new NoSuchElementException();
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
