/*
 * A value parameter descriptor whose copy operations only check their arguments and then return
 * this same object, so no new descriptor is ever built. It is never hidden, visitValue returns
 * null for any visitor, createView wraps it in a ReceiverCopyBuilder, and setOverriddenDescriptors
 * stores nothing.
 */
package unnamed;

import java.util.Collection;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;

public final class ReceiverCopyDescriptor extends ValueParameterBase {
   @Override
   public final FunctionDescriptor copyWithKind(int kind, Annotations annotations, NamedResolver newOwner, CallableMemberDescriptor original, Name name, AnnotationSource source) {
      // Only newOwner, kind and annotations are checked; original, name and source are ignored.
      CommonUtils3.requireNonNullParameter(newOwner, "newOwner");
      StringHelpers.throwIfParamNull(kind, "kind");
      CommonUtils3.requireNonNullParameter(annotations, "annotations");
      return this;
   }

   @Override
   public final boolean isHidden() {
      return false;
   }

   @Override
   public void setOverriddenDescriptors(Collection<? extends CallableDescriptor> overriddenDescriptors) {
      CommonUtils3.requireNonNullParameter(overriddenDescriptors, "overriddenDescriptors");
   }

   @Override
   public final Object visitValue(DescriptorVisitor visitor) {
      return null;
   }


   @Override
   public final RequestBuilder createView() {
      return new ReceiverCopyBuilder(this);
   }

    @Override
    public final CallableDescriptor substitute(ClassDescriptor newOwner, Modality modality, DescriptorVisibility visibility) {
        // The call runs copy's argument checks and drops the result, which is this object anyway.
        this.copy(newOwner, modality, visibility);
        return this;
    }

    @Override
    public final ValueParameterDescriptor copy(ClassDescriptor newOwner, Modality modality, DescriptorVisibility visibility) {
        CommonUtils3.requireNonNullParameter(newOwner, "newOwner");
        CommonUtils3.requireNonNullParameter(visibility, "visibility");
        StringHelpers.throwIfParamNull(2, "kind");
        return this;
    }

    /**
     * All arguments are handed to ValueParameterBase unchanged.
     */
    public ReceiverCopyDescriptor(NamedResolver owner, ValueParameterDescriptor original, Annotations annotations, Name name, int kind, AnnotationSource source) {
      super(owner, original, annotations, name, kind, source);
   }
}
