/*
 * Base SeekResult that forwards close, flush, timeout and write unchanged to a delegate fixed at
 * construction. Subclasses override the calls they want to intercept.
 */
package unnamed;

import okio.Buffer;

public abstract class DelegatingSink implements SeekResult {
    private final SeekResult delegate;

    public DelegatingSink(SeekResult delegate) {
        NullChecks.requireNonNullParameter(delegate, "delegate");
        this.delegate = delegate;
    }

    /**
     * Returns the same delegate as delegate().
     */
    public final SeekResult _deprecated_delegate() {
        return this.delegate;
    }

    @Override
    public void close() {
        this.delegate.close();
    }

    public final SeekResult delegate() {
        return this.delegate;
    }

    @Override
    public void flush() {
        this.delegate.flush();
    }

    @Override
    public TimeoutPolicy timeout() {
        return this.delegate.timeout();
    }

    @Override
    public String toString() {
        // Yields the subclass's simple name with the delegate in parentheses, for example
        // "MySink(inner)".
        return getClass().getSimpleName() + "(" + this.delegate + ')';
    }

    @Override
    public void write(Buffer source, long byteCount) {
        NullChecks.requireNonNullParameter(source, "source");
        this.delegate.write(source, byteCount);
    }
}
