/*
 * Concrete PagedPathBuilder that adds nothing, passing all seven constructor arguments straight to
 * the superclass.
 */
package unnamed;

import java.util.List;

public final class CharStringImpl extends PagedPathBuilder {
    public CharStringImpl(EntryOpener opener, String descriptor, String format, int size, List pool, int type, int m) {
        super(opener, descriptor, format, size, pool, type, m);
    }
}
