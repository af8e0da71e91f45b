/*
 * Singly linked node holding a value and an int tag; linkNext sets next once and throws
 * IllegalStateException on a second call.
 */
package unnamed;

public final class LinkedNode {
    public final int tag;
    public LinkedNode next;
    public final Object value;

    public LinkedNode(Object obj, int i) {
        this.value = obj;
        this.tag = i;
    }

    public void linkNext(LinkedNode linkedNode) {
        if (this.next == null) {
            this.next = linkedNode;
            return;
        }
        throw new IllegalStateException();
    }
}
