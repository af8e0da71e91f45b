/*
 * Iterates the single element of its owner collection at most once and fails fast on concurrent
 * change. The owner's mod count is captured at construction and compared on each next and remove
 * call. After one next call, hasNext reports false.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class SingleElementIterator implements Iterator {
    public final SingleElementCollection owner;
    public final int expectedModCount;
    public boolean consumed;

    public SingleElementIterator(SingleElementCollection singleton) {
        owner = singleton;
        expectedModCount = SingleElementCollection.getModCount(singleton);
    }

    public final void checkModCount() {
        if (SingleElementCollection.currentModCount(owner) != expectedModCount) {
            throw new ConcurrentModificationException(
                    "ModCount: " + SingleElementCollection.readModCount(owner) + "; expected: " + expectedModCount);
        }
    }

    @Override
    public final boolean hasNext() {
        return !consumed;
    }

    @Override
    public final Object next() {
        if (consumed) {
            throw new NoSuchElementException();
        }
        // The flag is set before the mod-count check, so an iterator whose check throws still
        // counts as consumed.
        consumed = true;
        checkModCount();
        return owner.element;
    }

    @Override
    public final void remove() {
        // Removal does not look at consumed; after a passing check it clears the owner in any
        // case.
        checkModCount();
        owner.clear();
    }
}
