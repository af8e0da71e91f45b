/*
 * Keeps the given ResolveCallback in a final field and exposes it as a DelegateProvider.
 */
package unnamed;

public class DelegateHolder implements DelegateProvider {
    public final ResolveCallback delegate;

    public DelegateHolder(ResolveCallback callback) {
        delegate = callback;
    }

}
