/*
 * One iterator class serves three lazy sequence kinds, chosen by kind: filtering, flattening, and
 * taking elements while a predicate holds. Each kind looks ahead: hasNext computes and caches what
 * comes next, and next hands it out and resets the cache. In kinds 0 and 2, state is -1 for not
 * yet computed, 1 for an item ready and 0 for exhausted. Kind 1 uses 0 for needs advancing, 1 for
 * an inner iterator with items ready and 2 for done. All three kinds reject remove.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class TransformIterator implements Iterator, Container {

    // 0: filtering, 1: flattening, 2: taking while the predicate holds
    public final int kind;
    public final LazyElementSource source;
    public final Iterator iterator;
    public int state;
    public Object nextItem;

    public TransformIterator(FilteredIterable filteredIterable) {
        this.kind = 0;
        this.source = filteredIterable;
        this.iterator = filteredIterable.sequence.iterator();
        this.state = -1;
    }

    public TransformIterator(FlatteningSequence sequence) {
        this.kind = 1;
        this.source = sequence;
        // state keeps its default of 0, so the first hasNext or next call advances into the first
        // non-empty inner iterator.
        this.iterator = sequence.sequence.iterator();
    }

    public TransformIterator(IterableAdapter adapter) {
        this.kind = 2;
        this.source = adapter;
        this.iterator = ((LazyElementSource) adapter.source).iterator();
        this.state = -1;
    }

    public void computeNextTaken() {
        Iterator it = this.iterator;
        if (it.hasNext()) {
            Object next = it.next();
            // The first element that fails takePredicate ends the sequence for good. That element
            // is consumed and dropped, state 0 makes hasNext false and next throw, and later
            // source elements are never read.
            if ((Boolean) PredicateHolder.takePredicate.invoke(next)) {
                this.state = 1;
                this.nextItem = next;
                return;
            }
        }
        this.state = 0;
    }

    public boolean advanceInner() {
        // For kind 1, nextItem holds the current inner iterator rather than an element.
        Iterator it = (Iterator) this.nextItem;
        if (it != null && it.hasNext()) {
            this.state = 1;
            return true;
        }
        // Source elements that map to an empty inner iterator are skipped. For example, with
        // source [a, b], where a maps to an empty iterator and b maps to [x], the loop stops on
        // b's iterator with x ready.
        while (true) {
            Iterator it2 = this.iterator;
            if (!it2.hasNext()) {
                // Reaching the end of the source sets state 2, which hasNext and next both treat
                // as final.
                this.state = 2;
                this.nextItem = null;
                return false;
            }
            Object next = it2.next();
            FlatteningSequence flattening = (FlatteningSequence) this.source;
            Object objF = flattening.transformer.invoke(next);
            CloseObserver closeObserver = (CloseObserver) flattening.iteratorFactory;
            Iterator it3 = (Iterator) closeObserver.invoke(objF);
            if (it3.hasNext()) {
                this.nextItem = it3;
                this.state = 1;
                return true;
            }
        }
    }

    public void computeNextFiltered() {
        while (true) {
            Iterator it = this.iterator;
            if (!it.hasNext()) {
                break;
            }
            Object next = it.next();
            FilteredIterable filteredIterable = (FilteredIterable) this.source;
            // An element is kept when the predicate result equals reverse. For example, with
            // predicate isEven and reverse false over [1, 2, 3], the iterator yields 1 and 3.
            if (((Boolean) filteredIterable.predicate.invoke(next)).booleanValue() == filteredIterable.reverse) {
                this.nextItem = next;
                this.state = 1;
                return;
            }
        }
        this.state = 0;
    }

    @Override
    public final boolean hasNext() {
        switch (this.kind) {
            case 0:
                // The next item is computed only when nothing is cached, so repeated hasNext calls
                // never skip elements.
                if (this.state == -1) {
                    computeNextFiltered();
                }
                break;
            case 1:
                int i = this.state;
                if (i != 1) {
                    if (i == 2) {
                        return false;
                    }
                    return advanceInner();
                }
                return true;
            default:
                if (this.state == -1) {
                    computeNextTaken();
                }
                break;
        }
        return this.state == 1;
    }

    @Override
    public final Object next() {
        switch (this.kind) {
            case 0:
                if (this.state == -1) {
                    computeNextFiltered();
                }
                if (this.state == 0) {
                    throw new NoSuchElementException();
                }
                Object obj = this.nextItem;
                // Clearing the cache and going back to -1 makes the following call fetch a fresh
                // element.
                this.nextItem = null;
                this.state = -1;
                return obj;
            case 1:
                int i = this.state;
                if (i == 2) {
                    throw new NoSuchElementException();
                }
                if (i == 0 && !advanceInner()) {
                    throw new NoSuchElementException();
                }
                // State 0 makes the next call re-check the same inner iterator first, because
                // advanceInner tries nextItem before moving on to the source.
                this.state = 0;
                Iterator it = (Iterator) this.nextItem;
                CommonUtils3.requireNonNull(it);
                return it.next();
            default:
                if (this.state == -1) {
                    computeNextTaken();
                }
                if (this.state == 0) {
                    throw new NoSuchElementException();
                }
                Object obj2 = this.nextItem;
                this.nextItem = null;
                this.state = -1;
                return obj2;
        }
    }

    @Override
    public final void remove() {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 1:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
