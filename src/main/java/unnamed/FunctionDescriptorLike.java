package unnamed;

import java.util.Collection;

/**
 * Adds an inline flag, return type info and a dispatch receiver to CallableMemberDescriptor.
 */
public interface FunctionDescriptorLike extends CallableMemberDescriptor {
    boolean isInline2();

    CallableDescriptor3 getReturnTypeInfo();

    BaseListener getDispatchReceiver();

    @Override
    void setOverriddenDescriptors(Collection collection);
}
