/*
 * Keeps key-value entries in insertion order in a doubly linked list of SafeNode, with linear
 * lookup by key equality. Every iterator it hands out is registered in a WeakHashMap. remove tells
 * each live iterator about the node before unlinking it, so iteration can go on while entries are
 * removed. equals, hashCode and toString all walk the list through such iterators.
 */
package unnamed;

import java.util.Iterator;
import java.util.WeakHashMap;

public class SafeIterableMap implements Iterable {
    /**
     * Weak keys let iterators drop out once nothing else references them; the Boolean value is
     * never read.
     */
    public final WeakHashMap<SupportSQLiteProgram, Boolean> iterators = new WeakHashMap<>();
    /**
     * Counts linked nodes; put and remove keep it in step with the list.
     */
    public int size = 0;
    public SafeNode head;
    public SafeNode tail;

    public SafeNode findEntry(Object key) {
        for (SafeNode safeNode = this.head; safeNode != null; safeNode = safeNode.next) {
            if (safeNode.key.equals(key)) {
                return safeNode;
            }
        }
        return null;
    }

    public Object put(Object key, Object value) {
        SafeNode existing = findEntry(key);
        if (existing != null) {
            // An existing key is not overwritten: its current value is returned and the new value
            // is dropped.
            return existing.value;
        }
        SafeNode safeNode = new SafeNode(key, value);
        this.size++;
        SafeNode oldTail = this.tail;
        if (oldTail == null) {
            this.head = safeNode;
            this.tail = safeNode;
        } else {
            oldTail.next = safeNode;
            safeNode.prev = oldTail;
            this.tail = safeNode;
        }
        // Null means a new entry was appended at the tail.
        return null;
    }

    public Object remove(Object key) {
        SafeNode node = findEntry(key);
        if (node == null) {
            return null;
        }
        this.size--;
        // Let live iterators step past the node before it is unlinked.
        if (!this.iterators.isEmpty()) {
            Iterator<SupportSQLiteProgram> it = this.iterators.keySet().iterator();
            while (it.hasNext()) {
                it.next().visit(node);
            }
        }
        // Unlinking B from A, B, C points A at C and C back at A; at either end, head or tail
        // moves instead.
        SafeNode prev = node.prev;
        if (prev != null) {
            prev.next = node.next;
        } else {
            this.head = node.next;
        }
        SafeNode next = node.next;
        if (next != null) {
            next.prev = prev;
        } else {
            this.tail = prev;
        }
        // Clearing the removed node's links keeps it from pointing back into the list.
        node.next = null;
        node.prev = null;
        return node.value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SafeIterableMap)) {
            return false;
        }
        SafeIterableMap safeIterableMap = (SafeIterableMap) obj;
        if (this.size != safeIterableMap.size) {
            return false;
        }
        Iterator it = iterator();
        Iterator it2 = safeIterableMap.iterator();
        while (it.hasNext() && it2.hasNext()) {
            SafeNode safeNode = (SafeNode) it.next();
            Object object = it2.next();
            // Entries are compared position by position, so the same pairs in a different order
            // are unequal.
            if ((safeNode == null && object != null) || (safeNode != null && !safeNode.equals(object))) {
                return false;
            }
        }
        return (it.hasNext() || it2.hasNext()) ? false : true;
    }

    @Override
    public final int hashCode() {
        Iterator it = iterator();
        int hashCode = 0;
        while (it.hasNext()) {
            // The sum of node hashes does not depend on order.
            hashCode += ((SafeNode) it.next()).hashCode();
        }
        return hashCode;
    }

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        // Each call registers a new iterator, including the ones that equals, hashCode and
        // toString create.
        SafeIterator safeIterator = new SafeIterator(this.head, this.tail, 0);
        this.iterators.put(safeIterator, Boolean.FALSE);
        return safeIterator;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        Iterator it = iterator();
        while (true) {
            SafeIterator safeIterator = (SafeIterator) it;
            if (!safeIterator.hasNext()) {
                sb.append("]");
                return sb.toString();
            }
            sb.append(((SafeNode) safeIterator.next()).toString());
            if (safeIterator.hasNext()) {
                sb.append(", ");
            }
        }
    }
}
