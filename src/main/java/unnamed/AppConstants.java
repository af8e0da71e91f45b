/*
 * Holds one shared, statically built BinderTransactionManager, created with a null argument.
 */
package unnamed;

public abstract class AppConstants {
    public static final BinderTransactionManager DEFAULT_HOLDER = new BinderTransactionManager(null);
}
