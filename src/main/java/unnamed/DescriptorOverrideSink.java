/*
 * Narrows OverridableDescriptor by redeclaring setOverriddenDescriptors, so implementers receive
 * the overriding collection.
 */
package unnamed;

import java.util.Collection;

public interface DescriptorOverrideSink extends OverridableDescriptor {
    @Override
    void setOverriddenDescriptors(Collection collection);
}
