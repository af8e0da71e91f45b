/*
 * Holds one ShowMainListFragment reference, fixed at construction.
 */
package unnamed;

public class ProviderHolder {
    public final ShowMainListFragment delegate;

    public ProviderHolder(ShowMainListFragment delegate) {
        this.delegate = delegate;
    }
}
