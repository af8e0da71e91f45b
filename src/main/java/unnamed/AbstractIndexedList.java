/*
 * A List whose size comes from the abstract computeSize on every call and whose elements come from
 * the abstract getItem.
 */
package unnamed;

import java.util.AbstractList;
import java.util.List;

public abstract class AbstractIndexedList extends AbstractList implements List, CollectionMarker {

    public abstract int computeSize();

    public abstract Object getItem(int index);

    @Override
    public final Object remove(int i) {
        return getItem(i);
    }

    @Override
    public final int size() {
        return computeSize();
    }
}
