/*
 * Fail-fast iterator over a circular doubly linked node list, where the header node marks both the
 * start and the end. Kind 1 yields each node's key, and any other kind yields the nodes
 * themselves.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class LinkedEntryIterator implements Iterator {
    public final int kind;
    /**
     * Snapshot of the owner's modCount, refreshed only by this iterator's own remove.
     */
    public int expectedModCount;
    public MapNode lastReturned;
    public MapNode nextEntry;
    public final NodeMap owner;

    public LinkedEntryIterator(NodeMap owner, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.nextEntry = owner.header.next;
        this.lastReturned = null;
        this.expectedModCount = owner.modCount;
    }

    public final Object nextValue() {
        return nextNode();
    }

    public final MapNode nextNode() {
        MapNode e = this.nextEntry;
        NodeMap map = this.owner;
        // The end check comes first, so running past the end reports NoSuchElementException even
        // after a concurrent change.
        if (e == map.header) {
            throw new NoSuchElementException();
        }
        if (map.modCount != this.expectedModCount) {
            throw new ConcurrentModificationException();
        }
        this.nextEntry = e.next;
        this.lastReturned = e;
        return e;
    }

    @Override
    public final boolean hasNext() {
        return this.nextEntry != this.owner.header;
    }

    @Override
    public Object next() {
        switch (this.kind) {
            case 1:
                return nextNode().key;
            default:
                return nextValue();
        }
    }

    @Override
    public final void remove() {
        MapNode lastEntry = this.lastReturned;
        if (lastEntry == null) {
            throw new IllegalStateException();
        }
        NodeMap map = this.owner;
        map.removeInternal(lastEntry, true);
        this.lastReturned = null;
        // Resyncing after the removal lets iteration go on, and because lastReturned is now null,
        // a second remove without a call to next throws IllegalStateException.
        this.expectedModCount = map.modCount;
    }
}
