/*
 * Lock-based updater for the fields of StateHolder and WaitNode. Each compare-and-set method locks
 * the holder, so compare-and-set calls on one holder run one at a time. Each compares by reference
 * (==) and writes the update only when the current field is that exact object.
 */
package unnamed;

public final class CasFieldUpdater extends UpdaterBase {

    @Override
    public final boolean compareAndSetB(StateHolder stateHolder, StateValue expect, StateValue update) {
        // Example: if valueB holds object X, compareAndSetB(h, X, Y) stores Y and returns true,
        // and a second identical call then returns false.
        synchronized (stateHolder) {
            if (stateHolder.valueB == expect) {
                stateHolder.valueB = update;
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean compareAndSetA(StateHolder stateHolder, Object expect, Object update) {
        synchronized (stateHolder) {
            if (stateHolder.valueA == expect) {
                stateHolder.valueA = update;
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean compareAndSetC(StateHolder stateHolder, WaitNode expect, WaitNode update) {
        synchronized (stateHolder) {
            if (stateHolder.waitHead == expect) {
                stateHolder.waitHead = update;
                return true;
            }
            return false;
        }
    }

    @Override
    public final void setB(WaitNode waitNode, WaitNode node) {
        waitNode.next = node;
    }

    @Override
    public final void setA(WaitNode waitNode, Thread thread) {
        waitNode.thread = thread;
    }

    public CasFieldUpdater(UpdaterConfig updaterConfig) {
        super(updaterConfig);
    }
}
