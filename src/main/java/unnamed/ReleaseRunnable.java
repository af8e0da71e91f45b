/*
 * Runnable that clears the owner's pending field while holding the owner's lock, then calls
 * process after releasing it.
 */
package unnamed;

public class ReleaseRunnable implements Runnable {
    public final ReleaseController owner;

    public ReleaseRunnable(ReleaseController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ReleaseController owner = this.owner;
        synchronized (owner.lock) {
            owner.pending = null;
        }
        owner.process();
    }
}
