/*
 * Predicate deciding whether a ClassDescriptor matches under a given MatchContext.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;

public interface ItemFilter2 {
    boolean matches(ClassDescriptor item, MatchContext filter);
}
