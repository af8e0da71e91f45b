/*
 * Wraps one Throwable and renders it through that throwable's own toString, so a null throwable
 * makes toString throw NullPointerException.
 */
package unnamed;

/**
 * Holds a {@link Throwable}.
 */
public final class ThrowableHolder {
    public ThrowableHolder(final Throwable throwable) {
        super();
        this.throwable = throwable;
    }

    public final Throwable throwable;

    @Override
    public final String toString() {
        return throwable.toString();
    }
}
