package unnamed;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Adds copy to CallableDescriptor and redeclares setOverriddenDescriptors.
 */
public interface CallableDescriptorCopier extends CallableDescriptor {
    CallableDescriptorCopier copy(TypeRef typeRef, ArrayList arrayList, TypeRef typeRef2, kotlin.Pair enumValueHolder);

    @Override
    void setOverriddenDescriptors(Collection collection);
}
