/*
 * Extends CallableDescriptor with a copy operation that takes two Kotlin types, a list and a pair
 * and returns another copier.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public interface CallableDescriptorCopier extends CallableDescriptor {
    CallableDescriptorCopier copy(KotlinType typeRef, ArrayList arrayList, KotlinType typeRef2, kotlin.Pair enumValueHolder);

    @Override
    void setOverriddenDescriptors(Collection collection);
}
