/*
 * Stores a ShowListFragment and implements ScrollHideListener without adding any methods.
 */
package unnamed;

public class ContextHolder implements ScrollHideListener {
    public final ShowListFragment context;

    public ContextHolder(ShowListFragment showListFragment) {
        this.context = showListFragment;
    }
}
