/*
 * Adapts a DeviceWatcher to Consumer and picks its behavior by kind. Only kinds 2 and 3 do work:
 * given null, they call invokeObserverB or invokeObserverA on the owner. In every kind a non-null
 * argument throws ClassCastException. A null argument to any kind other than 2 or 3 throws
 * NullPointerException.
 */
package unnamed;

import java.io.Serializable;
import java.util.function.Consumer;

public final class SwitchConsumer implements Consumer {
    /**
     * Selects the branch in accept; values outside 0 to 5 take the default branch.
     */
    public final int kind;
    public final DeviceWatcher owner;

    public SwitchConsumer(DeviceWatcher deviceWatcher, int i) {
        this.kind = i;
        this.owner = deviceWatcher;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                if (obj == null) {
                    String label = this.owner.label;
                    throw null;
                }
                throw new ClassCastException();
            case 1:
                if (obj == null) {
                    String label = this.owner.label;
                    throw null;
                }
                throw new ClassCastException();
            case 2:
                if (obj != null) {
                    throw new ClassCastException();
                }
                // Kind 2 acts only on a null argument, so callers pass null as the accepted value.
                DeviceWatcher.invokeObserverB(this.owner);
                return;
            case 3:
                if (obj != null) {
                    throw new ClassCastException();
                }
                // Kind 3 mirrors kind 2 but triggers the other observer hook.
                DeviceWatcher.invokeObserverA(this.owner);
                return;
            case 4:
                if (obj == null) {
                    String label = this.owner.label;
                    throw null;
                }
                throw new ClassCastException();
            case 5:
                if (obj == null) {
                    String label = this.owner.label;
                    throw null;
                }
                throw new ClassCastException();
            default:
                if (obj == null) {
                    String label = this.owner.label;
                    throw null;
                }
                throw new ClassCastException();
        }
    }

    public SwitchConsumer(DeviceWatcher deviceWatcher, Serializable serializable, int i) {
        this.kind = i;
        this.owner = deviceWatcher;
    }
}
