/*
 * Supplies view model creation defaults: empty creation extras unless an implementer overrides
 * them, and a factory that each implementer must provide.
 */
package unnamed;

public interface DefaultViewModelOwner {
    public default ViewModelCreationExtras getDefaultViewModelCreationExtras() {
        return EmptyCreationExtras.INSTANCE;
    }
    
    ViewModelFactory getDefaultViewModelProviderFactory();
}
