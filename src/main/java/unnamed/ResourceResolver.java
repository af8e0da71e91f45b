/*
 * Declares lookups that resolve a ClassId to a ClassDescriptor, list the entries for an element
 * key, and test whether a name matches under a key.
 */
package unnamed;

import java.util.Collection;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;

public interface ResourceResolver {
    ClassDescriptor resolveEntry(ClassId classId);

    Collection findEntries(ElementKey elementKey);

    boolean matchesEntry(ElementKey elementKey, Name name);
}
