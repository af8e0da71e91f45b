/*
 * Extends a callable descriptor with a suspend flag, receivers, value and type parameters, a
 * return type, copying, and derivation of a new descriptor from a type substitution.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

public interface CallableDescriptor2 extends CallableDescriptor, StateProvider2
{
    boolean isSuspend();

    CallableDescriptor2 createJob(TypeSubstitution typesubstitution1);

    DispatchReceiverDescriptor getDispatchReceiver();

    ParameterDescriptor getExtensionReceiver();

    ArrayList getValueParameterList();

    CallableDescriptor2 copy();

    ReturnTypeDescriptor getReturnType();

    @Override
    void setOverriddenDescriptors(Collection collection);

    ParameterDescriptor getTypeParameters();
}
