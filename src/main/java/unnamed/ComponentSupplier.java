/*
 * Supplies one of two values for an OwnerHolder, picked by the int passed to the constructor. Id 0
 * builds a new OwnerFactory around the holder. Any other id wraps the holder's value with
 * ValueWrapper.wrap. The holder is checked non-null on each call.
 */
package unnamed;

public final class ComponentSupplier implements ValueProvider {
    public final int $r8$classId;
    public final OwnerHolder f$0;

    public ComponentSupplier(OwnerHolder ownerHolder, int i) {
        this.$r8$classId = i;
        this.f$0 = ownerHolder;
    }

    @Override
    public final Object getValue() {
        int i = this.$r8$classId;
        OwnerHolder ownerHolder = this.f$0;
        switch (i) {
            case 0:
                CommonUtils.requireNonNullParameter(ownerHolder, "this$0");
                return new OwnerFactory(ownerHolder);
            default:
                CommonUtils.requireNonNullParameter(ownerHolder, "this$0");
                ClassEntry.HELPER.getClass();
                return ValueWrapper.wrap(ownerHolder.value);
        }
    }
}
