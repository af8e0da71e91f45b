/*
 * Holds a final reference to a ShowMainListFragment, exposed as delegate.
 */
package unnamed;

public class WrappedHolder {
    public final ShowMainListFragment delegate;

    public WrappedHolder(ShowMainListFragment showMainListFragment) {
        this.delegate = showMainListFragment;
    }
}
