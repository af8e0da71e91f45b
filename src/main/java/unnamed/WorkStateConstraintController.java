/*
 * A ConstraintController for work specs whose networkType is 3 or 6. For such specs, a value
 * counts as met when it is not connected or when it is metered.
 */
package unnamed;

public final class WorkStateConstraintController extends ConstraintController {
    public WorkStateConstraintController(ConstraintTracker constraintTracker) {
        super(constraintTracker);
        CommonUtils3.requireNonNullParameter(constraintTracker, "tracker");
    }

    @Override // unnamed.ConstraintController
    public boolean hasConstraint(WorkSpec workSpec) {
        CommonUtils3.requireNonNullParameter(workSpec, "workSpec");
        int networkType = workSpec.constraints.networkType;
        return networkType == 3 || networkType == 6;
    }

    @Override // unnamed.ConstraintController
    public boolean isConstraintMet(Object obj) {
        ConstraintValue constraintValue = (ConstraintValue) obj;
        CommonUtils3.requireNonNullParameter(constraintValue, "value");
        // For example, connected and unmetered gives false, connected and metered gives true, and
        // not connected gives true.
        return !constraintValue.connected || constraintValue.metered;
    }
}
