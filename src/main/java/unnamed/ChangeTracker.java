/*
 * Reports which of a fixed number of slots switched between positive and non-positive values.
 * Callers write the public values array and set dirty, then drainChanges compares each value with
 * the state remembered from the previous drain and returns a snapshot of the transitions.
 */
package unnamed;

public final class ChangeTracker {

    static {
        new ChangeTrackerCompanion(null);
    }

    /**
     * Reused output buffer rewritten on every drain, so callers get clones and earlier results are
     * not overwritten.
     */
    public final int[] changes;
    public boolean dirty;
    public final boolean[] previousStates;
    public final long[] values;

    public ChangeTracker(int count) {
        this.values = new long[count];
        this.previousStates = new boolean[count];
        this.changes = new int[count];
    }

    /**
     * Returns a copy of the per-slot changes since the last call (0 = unchanged, 1 = became active,
     * 2 = became inactive), or null when nothing was marked dirty.
     */
    public final int[] drainChanges() {
        synchronized (this) {
            if (!this.dirty) {
                return null;
            }
            int index = 0;
            for (long value : this.values) {
                int nextIndex = index + 1;
                // Only strictly positive values count as active; zero and negatives are both
                // inactive.
                boolean newState = value > 0;
                int state = 0;
                if (newState != this.previousStates[index]) {
                    int[] changes = this.changes;
                    if (this.previousStates[index]) {
                        state = 2;
                    } else {
                        state = 1;
                    }
                    changes[index] = state;
                } else {
                    this.changes[index] = 0;
                }
                // Storing the new state makes each transition report once; e.g. values 0 then 5
                // yields 1, then 0 on later drains until the value drops to 0 or below, which
                // yields 2.
                this.previousStates[index] = newState;
                index = nextIndex;
            }
            this.dirty = false;
            return (int[]) this.changes.clone();
        }
    }
}
