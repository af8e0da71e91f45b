/*
 * Base that keeps an upstream source as a delegate for subclasses.
 */
package unnamed;

public abstract class DelegateBase extends nz4 {
    public final UpstreamSource delegate;

    public DelegateBase(UpstreamSource delegate) {
        this.delegate = delegate;
    }
}
