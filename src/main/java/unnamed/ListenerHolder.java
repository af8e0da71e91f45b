/*
 * Pairs a ListenerBase host, fixed at construction, with a mutable untyped list of items.
 */
package unnamed;

import java.util.ArrayList;

public final class ListenerHolder {
    public final ArrayList items = new ArrayList();
    public final ListenerBase host;

    public ListenerHolder(ListenerBase listenerBase) {
        this.host = listenerBase;
    }
}
