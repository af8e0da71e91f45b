/*
 * Immutable list holding exactly one non-null element. Index checks use a size of 1, so only index
 * 0 is valid, and sublists reduce either to the shared empty list or to this same instance.
 */
package unnamed;

import java.util.Collections;
import java.util.Iterator;
import java.util.Spliterator;

public final class SingletonImmutableList extends ImmutableIterator {

    public final transient Object element;

    public SingletonImmutableList(Object obj) {
        int i = CollectionConstants.MARKER;
        // rejects a null element
        obj.getClass();
        this.element = obj;
    }

    @Override
    public final Object get(int index) {
        // Any index other than 0 fails the check.
        CollectionConstants.checkElementIndex(index, 1);
        return this.element;
    }

    @Override
    public final Iterator iterator() {
        return unmodifiableIterator();
    }

    @Override
    public final int size() {
        return 1;
    }

    @Override
    public final Spliterator spliterator() {
        return Collections.singleton(this.element).spliterator();
    }

    @Override
    public final ReadOnlyIterator unmodifiableIterator() {
        return new SingleItemIterator(this.element);
    }

    @Override
    public final String toString() {
        String obj = this.element.toString();
        // The capacity is the element text plus two brackets; an element printing "ab" gives 4 and
        // the result "[ab]".
        int length = String.valueOf(obj).length();
        StringBuilder sb = new StringBuilder(length + 2);
        sb.append('[');
        sb.append(obj);
        sb.append(']');
        return sb.toString();
    }

    @Override
    public final ImmutableIterator subList(int fromIndex, int toIndex) {
        CollectionConstants.checkPositionIndexes(fromIndex, toIndex, 1);
        // With size 1, the only valid ranges are (0,0) and (1,1), which give the empty list, and
        // (0,1), which returns this instance.
        return fromIndex == toIndex ? EmptyImmutableList.INSTANCE : this;
    }
}
