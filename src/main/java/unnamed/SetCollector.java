package unnamed;

import java.util.Set;
import java.util.function.Consumer;

/**
 * Kind 0 (FilterDialog): takes each given type code out of the set, so the set keeps only the
 * codes that are none of the given ones.
 */
public final class SetCollector implements Consumer<Object> {
    public final Set set;
    public final int kind;

    public SetCollector(Set set, int kind) {
        this.set = set;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        if (kind == 0) {
            set.remove(value);
        }
    }
}
