package unnamed;

import java.util.function.Consumer;

public final class ThrowingConsumer2 implements Consumer {
    public final int index;

    /**
     * The string argument is not stored; only the index is kept.
     */
    public ThrowingConsumer2(String str, int i) {
        this.index = i;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        // Never accepts anything: null fails with a NullPointerException, other values with a ClassCastException
        if (obj == null) {
            // An out-of-range index throws ArrayIndexOutOfBoundsException here, before the null
            // throw.
            int ordinal = EnumOrdinals.values(3)[this.index];
            throw null;
        }
        throw new ClassCastException();
    }
}
