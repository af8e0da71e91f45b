/*
 * Adapts the BitmapIntIterator of a BitmapContainer to java.util.Iterator, forwarding hasNext and
 * next and refusing remove.
 */
package unnamed;

import java.util.Iterator;

public class DelegatingIterator implements Iterator {
    public final BitmapIntIterator delegate;

    public DelegatingIterator(BitmapContainer container) {
        // The cast throws ClassCastException if toIterator returns any other iterator type.
        delegate = (BitmapIntIterator) container.toIterator();
    }

    @Override
    public final boolean hasNext() {
        return delegate.hasNext();
    }

    @Override
    public final Object next() {
        return delegate.next();
    }

    @Override
    public final void remove() {
        throw new RuntimeException("unsupported operation: remove");
    }
}
