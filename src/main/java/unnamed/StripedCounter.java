package unnamed;

import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.util.Random;

import sun.misc.Unsafe;

/**
 * Counter split across a base field and a table of cells. CAS on b and c uses field offsets read
 * once at class load.
 */
public abstract class StripedCounter  extends Number {
    /**
     * Number of CPUS
     */
    public static final int NCPU = Runtime.getRuntime().availableProcessors();

    public final static ThreadLocal threadLocalRandomProbe = new ThreadLocal();

    public static final Random random = new Random();

    /**
     * Table of cells.
     */
    public transient volatile UnsafeAtomicLong[] cells;

    /**
     * Base value, updated via CAS. Its offset is looked up by the field name.
     */
    public transient volatile long b;

    /**
     * Spinlock, locked via CAS. Its offset is looked up by the field name.
     */
    public transient volatile int c;

    /**
     * CASes the base field.
     */
    public final boolean casBase(long cmp, long val) {
        return UNSAFE.compareAndSwapLong(this, BASE_OFFSET, cmp, val);
    }

    /**
     * CASes the busy field from 0 to 1 to acquire lock.
     */
    public final boolean casBusy() {
        // Succeeds only when c is 0, setting it to 1.
        return UNSAFE.compareAndSwapInt(this, BUSY_OFFSET, 0, 1);
    }

    public static final Unsafe UNSAFE;
    public static final long BASE_OFFSET;
    public static final long BUSY_OFFSET;

    static {
        // Renaming field b or c breaks the offset lookup, and any failure here surfaces as an
        // Error during class initialization.
        try {
            UNSAFE = loadUnsafe();
            BASE_OFFSET = UNSAFE.objectFieldOffset(StripedCounter.class.getDeclaredField("b"));
            BUSY_OFFSET = UNSAFE.objectFieldOffset(StripedCounter.class.getDeclaredField("c"));
        } catch (Exception e) {
            throw new Error(e);
        }
    }

    /**
     * @return a sun.misc.Unsafe
     */
    public static sun.misc.Unsafe unsafe() {
        return loadUnsafe();
    }

    /**
     * Tries Unsafe.getUnsafe first. If that throws SecurityException it falls back to a privileged
     * UnsafeLoader, whose failure becomes a RuntimeException.
     */
    public static Unsafe loadUnsafe() {
        try {
            return Unsafe.getUnsafe();
        } catch (SecurityException tryReflectionInstead) {}
        try {
            return (Unsafe) AccessController.doPrivileged
                    (new UnsafeLoader());
        } catch (PrivilegedActionException e) {
            throw new RuntimeException("Could not initialize intrinsics",
                    e.getCause());
        }
    }

    /**
     * 清除状态信息
     */
    public final void internalReset(long initialValue) {
        // cells is read once so the loop works on one array. b and every non-null cell get
        // initialValue, and null slots are skipped.
        UnsafeAtomicLong[] cs = cells;
        b = initialValue;
        if (cs != null) {
            for (UnsafeAtomicLong c : cs) {
                if (c != null)
                    c.value = initialValue;
            }
        }
    }

}
