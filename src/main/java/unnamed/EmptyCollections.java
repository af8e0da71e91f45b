/*
 * One shared immutable collection with no elements that serves as both a List and a Set, and all
 * three constants refer to it. Reads answer as empty, and the add methods inherited from
 * AbstractList throw UnsupportedOperationException.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Collections;
import java.util.Iterator;
import java.util.RandomAccess;
import java.util.Set;
import java.util.Spliterator;
import java.util.Spliterators;

/**
 * The shared empty collection: an immutable list that is also a set, for callers that return
 * "nothing" as either.
 */
public final class EmptyCollections extends AbstractList<Object> implements Set<Object>, RandomAccess, Serializable {
    private static final long serialVersionUID = -7390468764508069838L;

    public static final EmptyCollections INSTANCE = new EmptyCollections();
    public static final EmptyCollections EMPTY_LIST = INSTANCE;
    public static final EmptyCollections EMPTY = INSTANCE;

    private EmptyCollections() {}

    @Override
    public Object get(int index) {
        // Every index throws, including 0, because size is always 0.
        throw new IndexOutOfBoundsException("Empty list doesn't contain element at index " + index + ".");
    }

    @Override
    public int size() {
        return 0;
    }

    @Override
    public Iterator<Object> iterator() {
        return Collections.emptyIterator();
    }

    @Override
    public Spliterator<Object> spliterator() {
        return Spliterators.emptySpliterator();
    }

    @Override
    public boolean equals(Object other) {
        // Equal to any empty Collection, whether it is a list or a set.
        return other instanceof java.util.Collection && ((java.util.Collection<?>) other).isEmpty();
    }

    @Override
    public int hashCode() {
        // 1 is what the List hash rule gives for no elements, since that hash starts at 1.
        return 1;
    }

    @Override
    public String toString() {
        return "[]";
    }

    /**
     * Deserializing gives back INSTANCE, so the collection stays a single object and identity
     * checks still hold.
     */
    private Object readResolve() {
        return INSTANCE;
    }
}
