/*
 * Read-only List<String> view over a ByteStrings. Reads, byte access and iteration are passed to
 * the delegate. Mutators inherited from AbstractList, and addBytes, throw
 * UnsupportedOperationException. The view holds the delegate by reference, so later changes to it
 * show through.
 */
package unnamed;

import java.util.AbstractList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class ReadOnlyStringList extends AbstractList<String> implements RandomAccess, LazyStrings {
    public final ByteStrings delegate;

    /**
     * Casts the delegate's element, so that element must be a String or a ClassCastException
     * follows.
     */
    @Override
    public final String get(int i2) {
        return (String) this.delegate.get(i2);
    }

    public ReadOnlyStringList(ByteStrings list) {
        this.delegate = list;
    }

    @Override
    public final void addBytes(ByteChunk value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final ByteData byteDataAt(int index) {
        return this.delegate.byteDataAt(index);
    }

    @Override
    public final List<?> underlyingElements() {
        // Wraps the delegate's backing list, so callers cannot change it through this result.
        return Collections.unmodifiableList(this.delegate.list);
    }

    @Override
    public final ListIterator<String> listIterator(int index) {
        // The delegate's iterator is wrapped rather than returned directly.
        ReadOnlyListIterator iterator = new ReadOnlyListIterator();
        iterator.source = this.delegate.listIterator(index);
        return iterator;
    }

    @Override
    public final Iterator<String> iterator() {
        ReadOnlyIterator iterator = new ReadOnlyIterator();
        iterator.source = this.delegate.iterator();
        return iterator;
    }

    /**
     * Returns itself, since this list is already read-only.
     */
    @Override
    public final ReadOnlyStringList unmodifiableView() {
        return this;
    }

    @Override
    public final int size() {
        return this.delegate.size();
    }
}
