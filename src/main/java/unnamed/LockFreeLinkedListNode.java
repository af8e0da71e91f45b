/*
 * Base node for a lock-free doubly linked list whose next and prev links are volatile fields
 * changed only through two shared atomic field updaters. Subclasses decide when a node counts as
 * removed. getNext treats the RxSource.CLOSED marker as having no successor. correctPrev repairs
 * links around this node: it points the nearest live successor back at the nearest live
 * predecessor and that predecessor forward, then retries until both chosen ends are live.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Node of a lock-free doubly linked list.
 */
public abstract class LockFreeLinkedListNode {

  private volatile Object _next$volatile;
  private volatile Object _prev$volatile;
  /**
   * Static and shared by all nodes; the names given must match the declared volatile fields, or
   * newUpdater throws when the class initialises.
   */
  public static final AtomicReferenceFieldUpdater nextUpdater = AtomicReferenceFieldUpdater.newUpdater(LockFreeLinkedListNode.class, Object.class, "_next$volatile");
  public static final AtomicReferenceFieldUpdater prevUpdater = AtomicReferenceFieldUpdater.newUpdater(LockFreeLinkedListNode.class, Object.class, "_prev$volatile");

  public LockFreeLinkedListNode(LockFreeLinkedListNode prev) {
    this._prev$volatile = prev;
  }

  public abstract boolean isRemoved();

  public final void clearPrev() {
    prevUpdater.set(this, null);
  }

  public final LockFreeLinkedListNode getNext() {
    Object obj = nextUpdater.get(this);
    if (obj == RxSource.CLOSED) {
      obj = null;
    }
    return (LockFreeLinkedListNode)obj;
  }

  public final void correctPrev() {
    // A node with no successor, either the tail or a closed node, has nothing to repair.
    if (this.getNext() == null) {
      return ;
    }

    LockFreeLinkedListNode prev;
    LockFreeLinkedListNode next;
    do {
      AtomicReferenceFieldUpdater updater = prevUpdater;
      prev = (LockFreeLinkedListNode)updater.get(this);

      // skip removed predecessors
      while(prev != null && prev.isRemoved()) {
        prev = (LockFreeLinkedListNode)updater.get(prev);
      }

      next = this.getNext();
      CommonUtils3.requireNonNull(next);

      // skip removed successors, stopping at the last node
      while(next.isRemoved()) {
        LockFreeLinkedListNode nextNext = next.getNext();
        if (nextNext == null) {
          break;
        }
        next = nextNext;
      }

      Object oldPrev;
      // The CAS retry keeps a null prev as null, so only a successor that already has a prev link
      // is pointed at the live predecessor.
      do {
        oldPrev = updater.get(next);
      } while(!updater.compareAndSet(next, oldPrev, oldPrev == null ? null : prev));

      if (prev != null) {
        nextUpdater.set(prev, next);
      }
    } while((next.isRemoved() && next.getNext() != null) || (prev != null && prev.isRemoved()));

  }
}
