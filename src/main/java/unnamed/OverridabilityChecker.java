/*
 * Rates a super and sub descriptor pair as a CompatibilityLevel and reports a ContractType.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;

public interface OverridabilityChecker {

    CompatibilityLevel getOverridability(ScheduleSource superDescr, ScheduleSource subDescr, ClassDescriptor subClassDescr);

    ContractType getContract();
}
