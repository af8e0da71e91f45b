package unnamed;

/**
 * A value made once, on first use, under lock. With a supplier, get() makes it from the supplier
 * (the connectivity manager of RequestHolder); without one, callers fill value themselves under
 * lock (SharedHolder).
 */
public final class LazyHolder2 {
    public final Object lock = new Object();
    public volatile Object value;
    public final ValueSupplier2 supplier;

    public LazyHolder2() {
        this(null);
    }

    public LazyHolder2(ValueSupplier2 supplier) {
        this.supplier = supplier;
    }

    public Object get() {
        if (value == null) {
            synchronized (lock) {
                if (value == null) {
                    value = supplier.get();
                }
            }
        }
        return value;
    }
}
