/*
 * Declares four candidate lookups for a class descriptor, each returning an untyped Collection;
 * one of them is further narrowed by a Name.
 */
package unnamed;

import java.util.Collection;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;

public interface CandidateProvider {
    Collection getCandidatesFor(ClassDescriptor callableDescriptor3);

    Collection getSpecificCandidates(ClassDescriptor callableDescriptor3);

    Collection getAllCandidates(ClassDescriptor callableDescriptor3);

    Collection getCandidatesIn(Name name, ClassDescriptor callableDescriptor3);
}
