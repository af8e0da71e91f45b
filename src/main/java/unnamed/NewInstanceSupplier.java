/*
 * Supplier that creates a new DefaultEntry on every get call.
 */
package unnamed;

public final class NewInstanceSupplier implements InstanceSupplier {
    @Override // java.util.function.Supplier
    public final Object get() {
        return new DefaultEntry();
    }
}
