/*
 * Wraps another CloseObserver and returns the string form of whatever the delegate's
 * invokeAndStringify returns.
 */
package unnamed;

public class ToStringMapper implements CloseObserver {

    public final CloseObserver delegate;

    public ToStringMapper(CloseObserver delegate) {
        super();
        this.delegate = delegate;
    }

    @Override
    public final Object invokeAndStringify(Object value) {
        return this.delegate.invokeAndStringify(value).toString();
    }
}
