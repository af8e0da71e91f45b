/*
 * Builds a job attached to parent and works out, once, the flag that p() returns: true when some
 * object reached through the chain of fg0 values held in zj3.b answers true to its own p(). q()
 * always returns true.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class JobImpl extends zj3 implements fu0 {
    public final boolean c;

    public JobImpl(ij3 parent) {
        super(true);
        boolean found = false;
        v(parent);
        AtomicReferenceFieldUpdater updater = zj3.b;
        // This read comes after v(parent), so the walk sees whatever that call left in this job.
        // Any value other than an fg0, null included, leaves c false.
        eg0 handle = (eg0) updater.get(this);
        rj3 node = null;
        if (handle instanceof fg0) {
            node = (fg0) handle;
        }
        // Walks up the chain of linked parents until one reports true from p().
        if (node != null) {
            zj3 current = node.j();
            while (true) {
                if (current.p()) {
                    found = true;
                    break;
                }
                eg0 nextHandle = (eg0) updater.get(current);
                rj3 nextNode = null;
                if (nextHandle instanceof fg0) {
                    nextNode = (fg0) nextHandle;
                }
                if (nextNode == null) {
                    break;
                }
                current = nextNode.j();
            }
        }
        this.c = found;
    }

    @Override
    public final boolean p() {
        return this.c;
    }

    @Override
    public final boolean q() {
        return true;
    }
}
