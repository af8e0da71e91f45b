/*
 * Holds a list and returns it from getValue2, and every kind value returns the same items
 * reference, so kind never changes the result.
 */
package unnamed;

import java.util.ArrayList;

public final class ListSupplier implements ValueProvider3 {
    public final int kind;
    public final ArrayList items;

    public ListSupplier(int i, ArrayList arrayList) {
        this.kind = i;
        this.items = arrayList;
    }

    @Override
    public final Object getValue2() {
        switch (this.kind) {
            case 0:
                return items;
            case 1:
                return items;
            default:
                return items;
        }
    }
}
