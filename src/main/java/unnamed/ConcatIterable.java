package unnamed;

import java.util.Iterator;

public final class ConcatIterable implements Iterable, Container {

    public final int kind;
    public final Object source;

    public ConcatIterable(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Iterator iterator() {
        // Kind 0 needs an Object[] source and every other kind needs a LazyElementSource. A wrong
        // pairing fails with ClassCastException when iteration starts.
        switch (this.kind) {
            case 0:
                return ByteUtils.arrayIterator((Object[]) this.source);
            default:
                return ((LazyElementSource) this.source).iterator();
        }
    }
}
