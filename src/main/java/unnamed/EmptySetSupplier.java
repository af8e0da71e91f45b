/*
 * Returns the shared immutable empty set from Collections when kind is 0, and null for any other
 * kind.
 */
package unnamed;

import java.util.Collections;

public final class EmptySetSupplier  implements ValueProvider2 {
    public final int kind;

    public EmptySetSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                return Collections.emptySet();
            default:
                return null;
        }
    }
}
