/*
 * Iterable over either a LinkedHashMap's values (kind 0) or an ArrayList (kind 1).
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;

public final class WrappedIterable implements Iterable {
    
    public final int kind;

    public Object source;

    public WrappedIterable(ArrayList source) {
        kind = 1;
        this.source = source;
    }

    /**
     * Leaves source null, which iterates as empty until a LinkedHashMap is assigned.
     */
    public WrappedIterable() {
        kind = 0;
    }

    @Override
    public final Iterator iterator() {
        switch (kind) {
            case 0:
            {
                LinkedHashMap map = (LinkedHashMap) source;
                // Map values iterate in insertion order.
                return map == null
                        ? Collections.emptyIterator()
                        : map.values().iterator();
            }
            default:
                return ((ArrayList) source).iterator();
        }
    }
}
