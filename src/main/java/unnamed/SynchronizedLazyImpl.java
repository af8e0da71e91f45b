/*
 * Computes a value once, on the first getValue, using double-checked locking on the object itself.
 * The volatile field holds a private sentinel until the initializer has returned; after that the
 * initializer reference is dropped. Serialization writes the computed value through kotlin's
 * lazyOf.
 */
package unnamed;

import java.io.Serializable;

public final class SynchronizedLazyImpl implements kotlin.Lazy, Serializable {
    /** Marks a value not computed yet (kotlin keeps its own marker internal). */
    private static final Object UNINITIALIZED = new Object();
    private ValueProvider3 initializer;
    private volatile Object _value;
    private final Object lock;

    public SynchronizedLazyImpl(ValueProvider3 initializer) {
        this.initializer = initializer;
        this._value = UNINITIALIZED;
        this.lock = this;
    }

    @Override
    public Object getValue() {
        Object value = _value;
        if (value != UNINITIALIZED) {
            return value;
        }

        // The second read inside the lock picks up a value that another thread stored while this
        // one waited, so the initializer is not run twice.
        synchronized (lock) {
            value = _value;
            if (value != UNINITIALIZED) {
                return value;
            }
            CommonUtils3.requireNonNull(initializer);
            value = initializer.getValue2();
            _value = value;
            // Dropping the initializer once the value is stored releases whatever the initializer
            // referenced.
            initializer = null;
            return value;
        }
    }

    @Override
    public boolean isInitialized() {
        return _value != UNINITIALIZED;
    }

    @Override
    public String toString() {
        return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }

    /**
     * Calls getValue, so serializing an uncomputed instance runs the initializer first.
     */
    private Object writeReplace() {
        return kotlin.LazyKt.lazyOf(getValue());
    }
}
