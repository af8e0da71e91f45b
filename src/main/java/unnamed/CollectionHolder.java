/*
 * Immutable holder for a flag, a list and a LinkedList; the constructor stores the given
 * references without copying them.
 */
package unnamed;

import java.util.LinkedList;
import java.util.List;

public final class CollectionHolder
{
    public final boolean enabled;

    public final List entries;

    public final LinkedList pending;

    public CollectionHolder(boolean isRoot,
            List parents, LinkedList pending)
    {
            this.enabled = isRoot;
            this.entries = parents;
            this.pending = pending;
    }
}
