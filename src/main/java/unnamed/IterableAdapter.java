/*
 * Gives one iterator over several source shapes, chosen by kind: 0 for an Object array, 1 for an
 * Iterable and 2 for an existing Iterator.
 */
package unnamed;

import java.util.Iterator;

public final class IterableAdapter implements LazyElementSource {
    public final int kind;
    public final Object source;

    public IterableAdapter(Object obj, int kind) {
        this.kind = kind;
        this.source = obj;
    }

    @Override
    public final Iterator iterator() {
        switch (kind) {
            case 0:
                return ByteUtils.arrayIterator((Object[]) this.source);
            case 1:
                return ((Iterable) this.source).iterator();
            case 2:
                // Kind 2 returns the same Iterator on every call, so later calls continue from
                // where earlier ones stopped.
                return (Iterator) this.source;
            default:
                // Any other kind wraps this adapter in a TransformIterator.
                return new TransformIterator(this);
        }
    }
}
