/*
 * Walks an EntryCollection by position, reading each element with getElement(index, kind). The
 * size is captured at creation and adjusted only by this iterator's own remove.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IndexedIterator implements Iterator {
    public int index;
    public final EntryCollection list;
    public boolean canRemove;
    public final int kind;
    /**
     * Snapshot of the collection size; elements added later through other paths are not visited.
     */
    public int size;

    public IndexedIterator(EntryCollection collection, int i) {
        this.list = collection;
        this.canRemove = false;
        this.kind = i;
        this.size = collection.size();
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.index < this.size;
    }

    @Override // java.util.Iterator
    public final Object next() {
        if (hasNext()) {
            Object element = this.list.getElement(this.index, this.kind);
            this.index++;
            this.canRemove = true;
            return element;
        }
        throw new NoSuchElementException();
    }

    /**
     * Allowed once per next. For example, after next returns the element at 2, index is 3; remove
     * resets index to 2 and removes there, so the element that shifts into slot 2 comes next. A
     * second remove without next throws IllegalStateException.
     */
    @Override // java.util.Iterator
    public final void remove() {
        if (this.canRemove) {
            int i = this.index - 1;
            this.index = i;
            this.size--;
            this.canRemove = false;
            this.list.removeAt(i);
            return;
        }
        throw new IllegalStateException();
    }
}
