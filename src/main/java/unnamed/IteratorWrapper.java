/*
 * Read-only Iterator over a BitmapBuffer. It forwards hasNext and next to the buffer's
 * SourceIterator and rejects remove with a RuntimeException.
 */
package unnamed;

import java.util.Iterator;

public class IteratorWrapper implements Iterator {
    public final SourceIterator delegate;

    public IteratorWrapper(BitmapBuffer buffer) {
        // The iterator is taken once, here, so the wrapper walks that single pass.
        this.delegate = buffer.iterator();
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
