/*
 * Resolves a single agreed decision across threads. The volatile field starts as UNDECIDED, and
 * the first proposal stored by compare-and-set wins. Every caller of resolve, winner or not, gets
 * that stored value and has onDecided called with it.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class Consensus extends OperationDescriptor {
    /**
     * Reflectively bound to the volatile field by its exact name, so renaming that field makes
     * class initialization fail.
     */
    public static final AtomicReferenceFieldUpdater CONSENSUS_UPDATER;
    static {
        AtomicReferenceFieldUpdater<Consensus, Object> newUpdater;
        newUpdater = AtomicReferenceFieldUpdater.newUpdater(Consensus.class, Object.class, "_consensus$volatile");
        CONSENSUS_UPDATER = newUpdater;
    }

    // Accessed by name through CONSENSUS_UPDATER.
    private volatile Object _consensus$volatile = DebugLog.UNDECIDED;

    public abstract GroupIdFilter propose(Object proposal);

    public abstract void onDecided(Object proposal, Object decision);

    @Override
    public final Object resolve(Object proposal) {
        Object result = CONSENSUS_UPDATER.get(this);
        GroupIdFilter groupIdFilter = DebugLog.UNDECIDED;
        if (result == groupIdFilter) {
            result = propose(proposal);
            // Another thread may have decided while propose ran. Its value is taken instead of
            // this thread's proposal.
            Object value2 = CONSENSUS_UPDATER.get(this);
            if (value2 != groupIdFilter) {
                result = value2;
            } else if (!CONSENSUS_UPDATER.compareAndSet(this, groupIdFilter, result)) {
                result = CONSENSUS_UPDATER.get(this);
            }
        }
        // Runs for every caller with the agreed result, not only for the thread whose proposal
        // won.
        onDecided(proposal, result);
        return result;
    }
}
