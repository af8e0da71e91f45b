/*
 * Wraps a value in a holder taken from a shared pool, creating a new one when the pool is empty;
 * equality and hash codes come from the wrapped value alone.
 */
package unnamed;

import java.util.ArrayDeque;

public final class ValueHolder6 {
    public static final ArrayDeque POOL;
    public Object value;

    static {
        // Read only so that the table's class is loaded first.
        char[] chars = CharTable.chars;
        POOL = new ArrayDeque<>(0);
    }

    public static ValueHolder6 obtain(Object value) {
        ArrayDeque pool = ValueHolder6.POOL;
        ValueHolder6 holder;
        // Only the poll is synchronized; the holder is then owned by the caller and filled outside
        // the lock.
        synchronized (pool) {
            holder = (ValueHolder6) pool.poll();
        }
        if (holder == null) {
            holder = new ValueHolder6();
        }
        holder.value = value;
        return holder;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ValueHolder6) {
            return this.value.equals(((ValueHolder6) obj).value);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }
}
