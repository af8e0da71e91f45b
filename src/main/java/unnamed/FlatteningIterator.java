/*
 * Iterates in one of two modes fixed by the constructor. Mode 0 maps each element of a
 * TransformingIterable's source through its transformer. Mode 1 walks a tree depth first,
 * returning each node before its children, and uses source as a stack of parent iterators. In mode
 * 1, current always has elements left unless the whole walk is done, which lets hasNext just ask
 * current.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class FlatteningIterator implements Iterator, Container {
    public Iterator current;
    public final int mode;
    public final Object source;

    public FlatteningIterator(NodeIterator root) {
        this.mode = 1;
        this.source = new ArrayList();
        this.current = root;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        switch (this.mode) {
            case 0:
                return this.current.hasNext();
            default:
                return this.current.hasNext();
        }
    }

    @Override // java.util.Iterator
    public final Object next() {
        switch (this.mode) {
            case 0:
                return ((TransformingIterable) this.source).transformer.apply(this.current.next());
            default:
                // For example, a root A with children B and C, where B has child D, yields A, B,
                // D, C: descending pushes the parent iterator, and an exhausted leaf pops saved
                // iterators until one still has elements or the stack is empty.
                Object next = this.current.next();
                Iterator children = (Iterator) IteratorLambdas.childIterator.apply(next);
                ArrayList arrayList = (ArrayList) this.source;
                if (children == null || !children.hasNext()) {
                    while (!this.current.hasNext() && !arrayList.isEmpty()) {
                        this.current = (Iterator) CollectionUtils3.last(arrayList);
                        if (arrayList.isEmpty()) {
                            throw new NoSuchElementException("List is empty.");
                        }
                        arrayList.remove(EnhancedServiceUtil.lastIndex(arrayList));
                    }
                } else {
                    arrayList.add(this.current);
                    this.current = children;
                }
                return next;
        }
    }

    @Override // java.util.Iterator
    public final void remove() {
        switch (this.mode) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    public FlatteningIterator(TransformingIterable transformingIterable) {
        this.mode = 0;
        this.source = transformingIterable;
        this.current = transformingIterable.source.iterator();
    }
}
