/*
 * Presents one of three sources as a java.util.Iterator, choosing by kind: 0 forwards to a
 * CharIterator, 1 to a RecordIterator, and any other value to a plain Iterator held in source.
 */
package unnamed;

import java.util.Iterator;

public final class MultiIterator implements Iterator {
    /**
     * Fixed at construction; it selects which cast every call applies to source.
     */
    public final int kind;

    public Object source;

    public MultiIterator(final CharIterator charIterator, final int i) {
        this.kind = i;
        this.source = charIterator;
    }

    /**
     * Kind 2 leaves source null, so a caller must assign an Iterator to source before calling
     * hasNext or next.
     */
    public MultiIterator() {
        this.kind = 2;
    }

    @Override
    public final boolean hasNext() {
        switch (this.kind) {
            case 0:
                return ((CharIterator) this.source).hasNext();
            case 1:
                return ((RecordIterator) this.source).hasNext();
            case 2:
            default:
                return ((Iterator) source).hasNext();
        }
    }

    @Override
    public final Object next() {
        switch (this.kind) {
            case 0:
                return ((CharIterator) this.source).next();
            case 1:
                return ((RecordIterator) this.source).next();
            case 2:
            default:
                // Each element is cast to String, so a non-string element throws
                // ClassCastException here.
                return (String) ((Iterator) source).next();
        }
    }

    @Override
    public final void remove() {
        switch (this.kind) {
            case 0:
                ((CharIterator) this.source).remove();
                return;
            case 1:
                ((RecordIterator) this.source).remove();
                throw null;
            case 2:
            default:
                throw new UnsupportedOperationException();
        }
    }
}
