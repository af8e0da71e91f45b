/*
 * Lock-free FIFO queue of Runnable tasks that delegates to a LockFreeQueueCore held in a volatile
 * field, with a starting capacity of 8. When the current core signals that it is frozen, callers
 * use compare-and-set to swing the field to core.next() and then retry. This lets several threads
 * add and remove without locks.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class LockFreeQueue {
    /**
     * The field name string must match the declared volatile field exactly, or newUpdater throws.
     */
    public static final AtomicReferenceFieldUpdater curUpdater = AtomicReferenceFieldUpdater.newUpdater(LockFreeQueue.class, Object.class, "_cur$volatile");
    private volatile Object _cur$volatile = new LockFreeQueueCore(8, false);

    public final boolean addLast(Runnable runnable) {
        while (true) {
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = curUpdater;
            LockFreeQueueCore core = (LockFreeQueueCore) atomicReferenceFieldUpdater.get(this);
            // Core result 0 means the task was added. Result 1 means this core must be replaced by
            // its successor before retrying. Result 2 rejects the task with false. Any other value
            // simply retries.
            int result = core.addLast(runnable);
            if (result == 0) {
                return true;
            }
            if (result == 1) {
                // The CAS may lose to another thread that already swapped the core. Either way,
                // the loop rereads the field.
                atomicReferenceFieldUpdater.compareAndSet(this, core, core.next());
            } else if (result == 2) {
                return false;
            }
        }
    }

    public final int size() {
        LockFreeQueueCore core = (LockFreeQueueCore) curUpdater.get(this);
        // j packs the head index into bits 0 to 29 and the tail index into bits 30 to 59. For
        // example, head 5 and tail 8 give a size of 3. The 0x3fffffff mask keeps the result in
        // range after the tail index wraps around.
        long j = LockFreeQueueCore.STATE.get(core);
        // tail index minus head index, both packed into the state word
        return 0x3fffffff & ((int) ((j & 0xfffffffc0000000L) >> 30) - (int) (j & 0x3fffffffL));
    }

    public final Object removeFirst() {
        while (true) {
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = curUpdater;
            LockFreeQueueCore core = (LockFreeQueueCore) atomicReferenceFieldUpdater.get(this);
            Object first = core.removeFirstOrNull();
            // REMOVE_FROZEN means this core is frozen, so the loop moves to the next core. Any
            // other value is returned as it is.
            if (first != LockFreeQueueCore.REMOVE_FROZEN) {
                return first;
            }
            atomicReferenceFieldUpdater.compareAndSet(this, core, core.next());
        }
    }
}
