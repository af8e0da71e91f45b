/*
 * Wraps two stores handed in by the caller, keeping the references as given.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * Answers membership checks from a hash set and positional access from a list.
 */
public final class HybridSetList extends IndexedCollection {

    /**
     * contains consults only this set, while get and size use only the list. The two must hold the
     * same elements, or membership and indexed access will disagree.
     */
    private final Set<?> delegate;
    private final ImmutableIterator delegateList;

    public HybridSetList(HashSet delegate, ImmutableIterator delegateList) {
        this.delegate = delegate;
        this.delegateList = delegateList;
    }

    @Override
    public final boolean contains(Object target) {
        return delegate.contains(target);
    }

    @Override
    public final Object get(int index) {
        return delegateList.get(index);
    }

    @Override
    public final int size() {
        return delegateList.size();
    }
}
