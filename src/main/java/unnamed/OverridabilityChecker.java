package unnamed;

/**
 * Rates whether subDescr can override superDescr, under the contract it reports.
 */
public interface OverridabilityChecker {

    CompatibilityLevel getOverridability(ScheduleSource superDescr, ScheduleSource subDescr, CallableDescriptor3 subClassDescr);

    ContractType getContract();
}
