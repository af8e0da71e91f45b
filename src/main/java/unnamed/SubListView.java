/*
 * Read-only window of length elements starting at offset in a parent list. Indexes are checked
 * against the window length and shifted by offset before reaching the parent. Nested sublists go
 * straight to the parent, so views never stack.
 */
package unnamed;

import java.util.Iterator;
import java.util.ListIterator;

public final class SubListView extends ReadOnlyList {

    final ReadOnlyList parent;
    public final transient int offset;
    public final transient int length;

    @Override
    public final ListIterator listIterator() {
        return createIterator(0);
    }

    @Override
    public final ListIterator listIterator(int index) {
        return createIterator(index);
    }

    /**
     * Bounds are not checked here; the creator must keep offset plus length within the parent.
     */
    public SubListView(ReadOnlyList immutableList, int i, int i2) {
        this.parent = immutableList;
        this.offset = i;
        this.length = i2;
    }

    @Override
    public final Object get(int i) {
        CollectionConstants.checkIndex(i, this.length);
        // Example: with offset 3 and length 4, get(2) reads parent index 5, while get(4) fails the
        // check.
        return this.parent.get(i + this.offset);
    }

    @Override
    public final Iterator iterator() {
        return createIterator(0);
    }

    @Override
    public final int size() {
        return this.length;
    }

    @Override
    public final ReadOnlyList subList(int fromIndex, int toIndex) {
        CollectionConstants.checkRange(fromIndex, toIndex, this.length);
        ReadOnlyList immutableList = this.parent;
        int i = this.offset;
        // Example: subList(1, 3) on that view becomes parent.subList(4, 6).
        return immutableList.subList(fromIndex + i, toIndex + i);
    }
}
