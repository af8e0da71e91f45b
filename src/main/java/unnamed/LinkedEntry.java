/*
 * A map entry that also carries parent, left and right links with a height, and sits in a circular
 * doubly linked list through next and prev. The no-argument constructor makes a self-linked header
 * with no key. The other constructor links a new node of height 1 between the given neighbours.
 * Equality and hash code follow the Map.Entry rules on key and value only.
 */
package unnamed;

import java.util.Map;

public final class LinkedEntry implements Map.Entry {
    public final Object key;
    /**
     * Fixed at creation. It is -1 in the header entry.
     */
    public final int hash;

    public int height;
    public Object value;
    public LinkedEntry parent;
    public LinkedEntry left;
    public LinkedEntry right;
    public LinkedEntry next;
    public LinkedEntry prev;

    public LinkedEntry() {
        this.key = null;
        this.hash = -1;
        this.prev = this;
        this.next = this;
    }

    public LinkedEntry(LinkedEntry parent, Object key, int hash, LinkedEntry next, LinkedEntry prev) {
        this.parent = parent;
        this.key = key;
        this.hash = hash;
        this.height = 1;
        this.next = next;
        this.prev = prev;
        // Splices this node in between prev and next. Those two must be adjacent for the ring to
        // stay consistent; passing header.prev and header appends at the tail.
        prev.next = this;
        next.prev = this;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof Map.Entry)) {
            return false;
        }

        Map.Entry entry = (Map.Entry) other;
        Object key = this.key;
        if (key == null ? entry.getKey() == null : key.equals(entry.getKey())) {
            Object value = this.value;
            if (value == null ? entry.getValue() == null : value.equals(entry.getValue())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        Object key = this.key;
        int hashCode = key == null ? 0 : key.hashCode();
        Object value = this.value;
        // XOR of the key and value hashes, with 0 for null, so it agrees with equals even across
        // entry classes from other maps.
        return (value == null ? 0 : value.hashCode()) ^ hashCode;
    }

    @Override
    public final Object setValue(Object newValue) {
        Object oldValue = this.value;
        this.value = newValue;
        return oldValue;
    }

    @Override
    public final String toString() {
        return this.key + "=" + this.value;
    }
}
