/*
 * Iterator over exactly one value. hasNext stays true until next has returned the value once,
 * after which next throws NoSuchElementException. Removal is not supported.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class SingleItemIterator2 implements Iterator, Container {

    public final Object value;

    /**
     * Cleared by the first call to next; a null value is still returned once.
     */
    public boolean available;

    public SingleItemIterator2(Object obj) {
        this.value = obj;
        this.available = true;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.available;
    }

    @Override // java.util.Iterator
    public final Object next() {
        if (this.available) {
            this.available = false;
            return this.value;
        }
        throw new NoSuchElementException();
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
