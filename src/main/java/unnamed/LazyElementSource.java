package unnamed;

import java.util.Iterator;

/**
 * A lazily evaluated sequence of elements: each call to iterator walks it afresh.
 */
public interface LazyElementSource<T> {
    Iterator<T> iterator();
}
