/*
 * Raw AbstractSet whose final size() returns computeSize(), so subclasses supply only that.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Set;

public abstract class AbstractSizedSet extends AbstractSet implements Set, SizedCollection {
    public abstract int computeSize();

    @Override
    public final int size() {
        return computeSize();
    }
}
