/*
 * Base for immutable sets. It sizes hash tables from an expected element count, builds sets from
 * an array through a hash set builder, places elements by linear probing, caches a list view, and
 * compares sets by hash code first and by contents second. Serialization writes the elements as an
 * array form.
 */
package unnamed;

import java.math.RoundingMode;
import java.util.Set;

public abstract class ImmutableSet extends BaseImmutableCollection implements Set {

    public transient ImmutableIterator cachedAsList;


    public static final int NO_FLAGS=0;

    /**
     * Returns the smallest power of two at least setSize whose 70% still holds setSize. For
     * example, 10 gives 16 (11.2 ≥ 10), 12 gives 32 because 11.2 < 12, and 2 gives 4. Sizes of
     * 751619276 or more skip the loop and get 2^30 after the size is passed to checkArgument.
     */
    public static int chooseTableSize(int setSize) {
        setSize = Math.max(setSize, 2);

        if (setSize < 751619276) {
            int tableSize = Integer.highestOneBit(setSize - 1) << 1;
            while (tableSize * 0.7 < setSize) {
                tableSize <<= 1;
            }
            return tableSize;
        }

        // collection too large
        CollectionConstants.checkArgument("collection too large", setSize < 1073741824);
        return 1073741824;
    }

    /**
     * Constructs an {@code ImmutableSet} from the first {@code n} elements of {@code elements}.
     */
    public static ImmutableSet construct(int n, int expectedSize, Object... elements) {
        // Zero elements share the RegularSet.EMPTY instance, and one element gets a
        // SingleElementSet.
        switch (n) {
            case 0 -> {
                return RegularSet.EMPTY;
            }
            case 1 -> {
                Object element = elements[0];

                return new SingleElementSet(element);
            }
            default -> {
                HashSetBuilder builder = new HashSetBuilder();
                // The builder's arrays are sized from expectedSize, not n. maxProbe is log2 of the
                // power-of-two table size times 13, so a 16-slot table gives 52. The resize
                // threshold is 70% of the table, which is 11 for 16 slots.
                builder.elements = new Object[expectedSize];
                builder.size = 0;
                int tableSize = chooseTableSize(expectedSize);
                builder.table = new Object[tableSize];
                builder.maxProbe = AppUtils.log2WithRounding(tableSize, RoundingMode.UNNECESSARY) * 13;
                builder.resizeThreshold = (int) (tableSize * 0.7);
                // append may hand back a different builder, so current is reassigned on every
                // step.
                SetBuilderImpl current = builder;
                for (int i = 0; i < n; i++) {
                    Object item = elements[i];
                    // getClass throws NullPointerException on a null element before it reaches the
                    // builder.
                    item.getClass();
                    current = current.append(item);
                }
                return current.identity().build();
            }
        }
    }

    /**
     * Returns a hash table of size {@code n} holding the first {@code n2} elements of {@code array},
     * placed by linear probing from the spread hash code. {@code n} must be a power of 2 larger than
     * {@code n2}, and the elements must be non-null.
     */
    public static Object[] buildHashTable(int n, int n2, Object[] array) {
        Object[] table = new Object[n];
        int mask = n - 1;
        int i = 0;
        while (i < n2) {
            Object o = array[i];
            int hash = RxSource.spreadHash(o.hashCode());
            // Collisions move to the next slot and wrap through the mask. For example, with n = 8,
            // two elements whose spread hash ends in 3 land in slots 3 and 4.
            while (table[hash & mask] != null) {
                ++hash;
            }
            table[hash & mask] = o;
            ++i;
        }
        return table;
    }


    @Override
    public final ImmutableIterator asList() {
        // The first call builds the list with createAsList and stores it; later calls return that
        // same object.
        ImmutableIterator result = this.cachedAsList;
        return (result == null) ? (this.cachedAsList = createAsList()) : result;
    }

    public abstract ImmutableIterator createAsList();


    /**
     * Only RegularSet counts as having a fast hash code, and that enables the cheap rejection in
     * equals.
     */
    public boolean isHashCodeFast() {
        return this instanceof RegularSet;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // When both sets have fast hash codes and the codes differ, the sets cannot be equal.
        // Every other case falls through to the full comparison.
        if (o instanceof ImmutableSet
                && isHashCodeFast()
                && ((ImmutableSet) o).isHashCodeFast()
                && hashCode() != o.hashCode()) {
            return false;
        }
        return ExportFileHelper.setsEqual(this, o);
    }

    @Override
    public int hashCode() {
        int hash = 0;
        for (Object e : this) {
            hash += (e != null) ? e.hashCode() : 0;
            hash = ~~hash;
        }
        return hash;
    }

    @Override
    public Object writeReplace() {
        return new SetSerializedForm(toArray(BaseImmutableCollection.EMPTY_ARRAY));
    }

}
