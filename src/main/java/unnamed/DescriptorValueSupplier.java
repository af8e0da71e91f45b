/*
 * Supplies on demand the item at a fixed index of a descriptor's item list, checked as non-null
 * and cast to ExtendedContract.
 */
package unnamed;


import kotlin.jvm.internal.Intrinsics;
public final class DescriptorValueSupplier implements ValueProvider3 {
    public final CallableDescriptor descriptor;
    public final int index;

    public DescriptorValueSupplier(CallableDescriptor callableDescriptor, int index) {
        this.descriptor = callableDescriptor;
        this.index = index;
    }

    @Override // unnamed.ValueProvider3
    public final Object getValue2() {
        // The list is read again on every call, so the result follows changes to the descriptor's
        // items.
        Object obj = this.descriptor.getItems().get(this.index);
        Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
        return (ExtendedContract) obj;
    }
}
