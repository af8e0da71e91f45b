/*
 * Iteration always goes through createIterator, which subclasses may override; by default every
 * instance hands out the same shared Iterators.defaultIterator.
 */
package unnamed;

import java.util.Iterator;

public abstract class AbstractIterableSequence implements ObjectSequence, Iterable, IterableMarker {
    public Iterator createIterator() {
        return Iterators.defaultIterator;
    }

    @Override
    public final Iterator iterator() {
        // iterator() is final, so subclasses change iteration only by overriding createIterator.
        return this.createIterator();
    }

    public boolean isEmpty() {
        // Reports non-empty unless a subclass overrides it.
        return false;
    }
}
