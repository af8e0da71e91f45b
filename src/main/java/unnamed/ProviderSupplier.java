/*
 * Supplies a value on demand for a property descriptor. Kind 0 wraps the owner in a new
 * PropertyValueHolder on each call, and any other kind returns the owner's computeValue result.
 */
package unnamed;

public final class ProviderSupplier implements ValueProvider3 {
    public final int kind;
    public final PropertyDescriptor owner;

    public ProviderSupplier(PropertyDescriptor owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object getValue2() {
        switch (this.kind) {
            case 0: {
                PropertyDescriptor descriptor = this.owner;
                // A new holder is created per call, so repeated calls never return the same
                // instance.
                return new PropertyValueHolder(descriptor);
            }
            default: {
                PropertyDescriptorBase descriptor = this.owner;
                // The owner is checked for null under the name "this$0" before computeValue is
                // called.
                CommonUtils3.requireParameterNotNull(descriptor, "this$0");
                return descriptor.computeValue();
            }
        }
    }
}
