/*
 * Holds a long that supports compare-and-set through sun.misc.Unsafe on the volatile field a. The
 * field's offset is found once by reflection when the class loads, and any failure in that lookup
 * is rethrown as an Error.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeAtomicLong {
    public static final Unsafe UNSAFE;
    public static final long valueOffset;

    static {
        try {
            UNSAFE = StripedCounter.unsafe();
            // The field is looked up by its name "a"
            valueOffset = UNSAFE.objectFieldOffset(UnsafeAtomicLong.class.getDeclaredField("a"));
        } catch (Exception ex) {
            throw new Error(ex);
        }
    }

    public volatile long a;

    public UnsafeAtomicLong(long initialValue) {
        a = initialValue;
    }

    public final boolean compareAndSet(long expect, long update) {
        // Returns true only if a held expect and now holds update; a single attempt, with no
        // retry.
        return UNSAFE.compareAndSwapLong(this, valueOffset, expect, update);
    }
}
