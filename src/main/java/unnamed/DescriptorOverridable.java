/*
 * Re-declares the FunctionDescriptorLike setter for overridden descriptors.
 */
package unnamed;

import java.util.Collection;

public interface DescriptorOverridable extends FunctionDescriptorLike {

    @Override
    void setOverriddenDescriptors(Collection collection);
}
