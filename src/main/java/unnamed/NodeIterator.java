/*
 * Walks a singly linked node chain from a start node and returns each node's value; remove is
 * unsupported.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 *节点迭代器，对节点链表迭代
 *
 */
public class NodeIterator implements Iterator {
    public LinkedNode current;

    public NodeIterator(LinkedNode next) {
        current = next;
    }

    public final boolean hasNext() {
        return current != null;
    }

    public final Object next() {
        LinkedNode tip = current;//暂存current
        if (tip == null) {
            throw new NoSuchElementException();
        }
        // Moves ahead before returning, so hasNext turns false once a node whose next is null has
        // been returned.
        current = tip.next;//后移
        return tip.value;
    }

    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
