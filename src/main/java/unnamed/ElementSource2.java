package unnamed;

import java.util.Iterator;

/**
 * A lazily evaluated sequence of elements: each call to iterator walks it afresh.
 */
public interface ElementSource2<T> {
    Iterator<T> iterator();
}
