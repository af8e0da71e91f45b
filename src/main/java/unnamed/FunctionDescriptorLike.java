/*
 * Extends CallableMemberDescriptor with accessors for an inline flag, a ClassDescriptor and a
 * BaseListener, and redeclares the overridden-descriptor setter.
 */
package unnamed;

import java.util.Collection;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;

public interface FunctionDescriptorLike extends CallableMemberDescriptor {
    boolean isInline2();

    ClassDescriptor getReturnTypeInfo();

    BaseListener getDispatchReceiver();

    @Override
    void setOverriddenDescriptors(Collection collection);
}
