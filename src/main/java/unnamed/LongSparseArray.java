package unnamed;

/**
 * SparseArray alternative that maps longs to Objects.
 */
public final class LongSparseArray implements Cloneable {
    public static final Object DELETED = new Object();
    public boolean garbage = false;
    public long[] keys;
    public Object[] values;
    public int size;

    /**
     * Creates a new LongSparseArray containing no mappings.
     */
    public LongSparseArray() {
        this(10);
    }

    /**
     * Creates a new LongSparseArray containing no mappings that will not
     * require any additional memory allocation to store the specified
     * number of mappings.  If you supply an initial capacity of 0, the
     * sparse array will be initialized with a light-weight representation
     * not requiring any additional array allocations.
     */
    public LongSparseArray(int initialCapacity) {
        if (initialCapacity == 0) {
            this.keys = StringUtil2.EMPTY_LONGS;
            this.values = StringUtil2.EMPTY_OBJECTS;
        } else {
            // round the byte size up to an ideal allocation size
            int bytes = initialCapacity * 8;
            for (int shift = 4; shift < 32; shift++) {
                int ideal = (1 << shift) - 12;
                if (bytes <= ideal) {
                    bytes = ideal;
                    break;
                }
            }
            initialCapacity = bytes / 8;
            this.keys = new long[initialCapacity];
            this.values = new Object[initialCapacity];
        }
    }

    /**
     * Adds a mapping from the specified key to the specified value,
     * replacing the previous mapping from the specified key if there
     * was one. Optimized for the case where the key is greater than
     * all existing keys in the array.
     */
    public final void put(long key, Long value) {
        int lastOffset = size - 1;
        // Fast path: an empty array, or a key above the current last key, is appended without a
        // search.
        if (lastOffset < 0 || key > keys[lastOffset]) {
            // Compacting first may free room so the arrays need not grow.
            if (garbage && size >= keys.length) gc();

            if (size >= keys.length) {
                // round the byte size up to an ideal allocation size
                int bytes = (size + 1) * 8;
                for (int shift = 4; shift < 32; shift++) {
                    int ideal = (1 << shift) - 12;
                    if (bytes <= ideal) {
                        bytes = ideal;
                        break;
                    }
                }
                int n = bytes / 8;

                long[] nkeys = new long[n];
                Object[] nvalues = new Object[n];

                System.arraycopy(keys, 0, nkeys, 0, keys.length);
                System.arraycopy(values, 0, nvalues, 0, values.length);

                keys = nkeys;
                values = nvalues;
            }

            keys[size] = key;
            values[size] = value;
            size = size + 1;
        } else {
            insert(value, key);
        }
    }

    /**
     * Removes all key-value mappings from this SparseArray.
     */
    public final void clear() {
        int n = size;
        Object[] values = this.values;

        // Values are nulled to drop references. Stale keys stay but lie beyond size.
        for (int i = 0; i < n; i++) {
            values[i] = null;
        }

        size = 0;
        garbage = false;
    }


    /**
     * Returns a copy of this array.
     */
    @Override
    public final LongSparseArray clone() {
        try {
            LongSparseArray clone = (LongSparseArray) super.clone();
            // The arrays are copied, but the value objects inside them are shared with the
            // original.
            clone.keys = keys.clone();
            clone.values = values.clone();
            return clone;
        } catch (CloneNotSupportedException cnse) {
            throw new AssertionError(cnse);
        }
    }

    /**
     * Compacts the arrays by dropping the entries marked as deleted.
     */
    public final void gc() {
        int n = size;
        int o = 0;
        long[] keys = this.keys;
        Object[] values = this.values;

        // Compaction keeps the order and nulls each vacated slot.
        for (int i = 0; i < n; i++) {
            Object val = values[i];

            if (val != DELETED) {
                if (i != o) {
                    keys[o] = keys[i];
                    values[o] = val;
                    values[i] = null;
                }

                o++;
            }
        }

        garbage = false;
        size = o;
    }

    /**
     * Gets the Object mapped from the specified key, or the specified Object
     * if no such mapping has been made.
     */
    public final Object get(long key, Long valueIfKeyNotFound) {
        int i = StringUtil2.binarySearch(this.size, key, this.keys);

        // A slot marked DELETED is reported as missing.
        if (i < 0 || this.values[i] == DELETED) {
            return valueIfKeyNotFound;
        } else {
            return values[i];
        }
    }

    public long keyAt(int index) {
        // Compacting first makes index count only live entries, so index must lie in 0..size()-1.
        if (garbage) gc();

        return keys[index];
    }

    /**
     * Given an index in the range <code>0...size()-1</code>, returns
     * the value from the <code>index</code>th key-value mapping that this
     * SparseArray stores.
     * <p>
     * <p>The values corresponding to indices in ascending order are guaranteed
     * to be associated with keys in ascending order, e.g., <code>valueAt(0)</code>
     * will return the value associated with the smallest key and
     * <code>valueAt(size()-1)</code> will return the value associated with
     * the largest key.</p>
     */
    public final Object valueAt(int index) {
        if (garbage) gc();

        return values[index];
    }

    /**
     * Puts a key/value pair into the array at its sorted position,
     * replacing the previous mapping for the key if there was one.
     */
    public final void insert(Object value, long key) {
        int i = StringUtil2.binarySearch(size, key, keys);
        if (i >= 0) {
            values[i] = value;
        } else {
            i = ~i;
            // A deleted slot at the insertion point is reused without shifting. The key sorts
            // there, so the order holds.
            if (i < size && values[i] == DELETED) {
                keys[i] = key;
                values[i] = value;
                return;
            }
            if (garbage && size >= keys.length) {
                gc();
                // Search again because indices may have changed.
                i = ~StringUtil2.binarySearch(size, key, keys);
            }
            if (size >= keys.length) {
                // round the byte size up to an ideal allocation size
                int bytes = (size + 1) * 8;
                for (int shift = 4; shift < 32; shift++) {
                    int ideal = (1 << shift) - 12;
                    if (bytes <= ideal) {
                        bytes = ideal;
                        break;
                    }
                }
                int n = bytes / 8;
                long[] nkeys = new long[n];
                Object[] nvalues = new Object[n];
                System.arraycopy(keys, 0, nkeys, 0, keys.length);
                System.arraycopy(values, 0, nvalues, 0, values.length);

                keys = nkeys;
                values = nvalues;
            }

            // Shifts the tail right by one to open slot i.
            int n = size - i;
            if (n != 0) {
                System.arraycopy(keys, i, keys, i + 1, n);
                System.arraycopy(values, i, values, i + 1, n);
            }

            keys[i] = key;
            values[i] = value;
            size = size + 1;
        }
    }

    /**
     * Returns the number of key-value mappings that this SparseArray
     * currently stores.
     */
    public final int size() {
        if (garbage) gc();
        return size;
    }

    /**
     * Each entry goes through insert, so keys already present are overwritten.
     */
    public void putAll(LongSparseArray longSparseArray) {
        int size = longSparseArray.size();
        for (int i = 0; i < size; i++) {
            long key = longSparseArray.keyAt(i);
            Object value = longSparseArray.valueAt(i);
            insert(value, key);
        }
    }

    public void remove(long key) {
        int i = StringUtil2.binarySearch(size, key, keys);

        if (i >= 0) {
            // A missing or already-deleted key changes nothing.
            if (values[i] != DELETED) {
                values[i] = DELETED;
                garbage = true;
            }
        }
    }

    /**
     * @deprecated Use {@link #remove(long)} instead.
     */
    @Deprecated
    public void delete(long key) {
        remove(key);
    }

    /**
     * This implementation composes a string by iterating over its mappings.
     */
    @Override
    public final String toString() {
        // size() compacts first, so the loop below sees only live entries.
        if (this.size() <= 0) {
            return "{}";
        }

        StringBuilder buffer = new StringBuilder(this.size * 28);
        buffer.append('{');
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                buffer.append(", ");
            }
            long key = this.keyAt(i);
            buffer.append(key);
            buffer.append('=');
            Object value = this.valueAt(i);
            // A self-reference is printed as text to avoid endless recursion.
            if (value != this) {
                buffer.append(value);
            } else {
                buffer.append("(this Map)");
            }
        }
        buffer.append('}');
        return buffer.toString();
    }
}
