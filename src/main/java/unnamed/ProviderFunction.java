/*
 * Value provider tied to a property accessor, whose kind decides between making a getter and
 * computing the accessor's value.
 */
package unnamed;

public final class ProviderFunction implements ValueProvider3 {
    /**
     * Only 0 is special-cased; every other value, such as 1 or 7, takes the compute branch.
     */
    public final int kind;
    public final PropertyAccessorImpl owner;

    /**
     * Takes the owner first and then the kind, the reverse of the field order.
     */
    public ProviderFunction(PropertyAccessorImpl propertyAccessorImpl, int i) {
        this.kind = i;
        this.owner = propertyAccessorImpl;
    }

    // kind 0 builds a getter for the owner, any other kind computes the owner's value
    @Override
    public final Object provide() {
        switch (this.kind) {
            case 0:
                PropertyAccessorImpl propertyAccessorImpl = this.owner;
                // The owner is null-checked on each call rather than once in the constructor.
                CommonUtils3.requireNonNullParameter(propertyAccessorImpl, "this$0");
                return new PropertyGetter(propertyAccessorImpl);
            default:
                PropertyDescriptorBase propertyDescriptorBase = this.owner;
                CommonUtils3.requireNonNullParameter(propertyDescriptorBase, "this$0");
                return propertyDescriptorBase.computeValue();
        }
    }
}
