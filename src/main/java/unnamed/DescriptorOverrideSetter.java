/*
 * Redeclares setOverriddenDescriptors from FunctionDescriptorLike without adding members.
 */
package unnamed;

import java.util.Collection;

public interface DescriptorOverrideSetter extends FunctionDescriptorLike {
  @Override
  void setOverriddenDescriptors(Collection overriddenDescriptors);
}
