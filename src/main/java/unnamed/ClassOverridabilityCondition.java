/*
 * Overridability rule for both contract directions that gives a definite verdict only when the two
 * descriptors are same-named callables, based on whether each is static.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;

public final class ClassOverridabilityCondition implements OverridabilityChecker {
    
    @Override
    public ContractType getContract() {
        return ContractType.BOTH;
    }

    /**
     * Once names match, both static gives OVERRIDABLE and neither static gives UNKNOWN.
     * Non-callable or differently named descriptors also give UNKNOWN.
     */
    @Override
    public CompatibilityLevel getOverridability(ScheduleSource superDescr, ScheduleSource subDescr, ClassDescriptor subClassDescr) {
        CommonUtils3.requireNonNullParameter(superDescr, "superDescriptor");
        CommonUtils3.requireNonNullParameter(subDescr, "subDescriptor");
        if (!(subDescr instanceof CallableDescriptor2) || !(superDescr instanceof CallableDescriptor2)) {
            return CompatibilityLevel.UNKNOWN;
        }
        if (!CommonUtils3.equalsNullSafe(((CallableDescriptor2) subDescr).getName(), ((CallableDescriptor2) superDescr).getName())) {
            return CompatibilityLevel.UNKNOWN;
        }

        if (DebugLog.isStaticMember((CallableDescriptor2)subDescr) && DebugLog.isStaticMember((CallableDescriptor2)superDescr)) {
            return CompatibilityLevel.OVERRIDABLE;
        }
        if (!DebugLog.isStaticMember((CallableDescriptor2)subDescr) && !DebugLog.isStaticMember((CallableDescriptor2)superDescr)) {
            return CompatibilityLevel.UNKNOWN;
        }

        // Reached only when exactly one of the two is static.
        return CompatibilityLevel.INCOMPATIBLE;
    }
}
