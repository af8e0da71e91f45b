/*
 * Node of a lock-free linked list whose whole state is one packed int, changed only through
 * STATE_UPDATER with atomic operations. Removal depends on two things: the packed value equals
 * maxSlots, and the node has a successor.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public abstract class SegmentSlot extends LockFreeLinkedListNode implements SlotOwner {
    public final long segmentId;
    // low 16 bits count cleaned slots, the bits above count pointers; looked up by name in STATE_UPDATER
    private volatile int cleanedAndPointers$volatile;

    public SegmentSlot(long segmentId, LinkedNode prev, int pointers) {
        super(prev);
        this.segmentId = segmentId;
        // Pointers start in the high bits with no cleaned slots, so 2 pointers give 2 << 16 =
        // 131072.
        this.cleanedAndPointers$volatile = pointers << 16;
    }

    public abstract int maxSlots();

    public abstract void onSlotCleaned(int index, ExecutionContext context);


    @Override
    public final boolean isRemoved() {
        // The full packed value must equal maxSlots, which happens only when the pointer part is
        // zero and the cleaned count has reached maxSlots.
        return STATE_UPDATER.get(this) == maxSlots() && getNext() != null;
    }

    public final void incrementPointers() {
        // Adds 1 to the low bits. When the result equals SegmentConstants.SLOT_COUNT, correctPrev
        // is called.
        int res = STATE_UPDATER.incrementAndGet(this);
        if (res == SegmentConstants.SLOT_COUNT) {
            correctPrev();
        }
    }

    /**
     * Retries with compareAndSet until it adds one pointer (65536 = 1 << 16). It returns false
     * only when the node already counts as removed.
     */
    public final boolean tryIncrementPointers() {
        while (true) {
            int state = STATE_UPDATER.get(this);
            if (state == maxSlots()) {
                if (getNext() != null) {
                    return false;
                }
            }
            if (STATE_UPDATER.compareAndSet(this, state, state + 65536)) {
                return true;
            }
        }
    }

    public final boolean tryRemove() {
        // Drops one pointer. It returns true only if that leaves the value at maxSlots and a
        // successor exists.
        int res = STATE_UPDATER.addAndGet(this, -65536);
        if (res == maxSlots()) {
            if (getNext() == null) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * The field is found by name, so renaming cleanedAndPointers$volatile makes the updater fail
     * when the class is initialised.
     */
    public static final AtomicIntegerFieldUpdater STATE_UPDATER = AtomicIntegerFieldUpdater.newUpdater(SegmentSlot.class, "cleanedAndPointers$volatile");
}
