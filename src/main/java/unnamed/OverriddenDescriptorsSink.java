/*
 * Restates the inherited setOverriddenDescriptors, which takes a collection.
 */
package unnamed;

import java.util.Collection;

public interface OverriddenDescriptorsSink extends DescriptorOverrideSink {
    @Override
    void setOverriddenDescriptors(Collection collection);
}
