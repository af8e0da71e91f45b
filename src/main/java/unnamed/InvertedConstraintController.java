/*
 * Constraint controller where work counts as constrained when its spec's constraints set
 * requiresCondition, and a false tracked value counts as not matching.
 */
package unnamed;

/**
 * Constraint controller that reports the inverse of the tracked boolean.
 */
public final class InvertedConstraintController extends ConstraintController {
    public InvertedConstraintController(ConstraintTracker tracker) {
        super(tracker);
        CommonUtils3.requireNonNullParameter(tracker, "tracker");
    }

    @Override
    public final boolean isConstrained(WorkSpec workSpec) {
        CommonUtils3.requireNonNullParameter(workSpec, "workSpec");
        return workSpec.constraints.requiresCondition;
    }

    @Override
    public final boolean isNotMatching(Object trackerValue) {
        // A null tracked value fails unboxing with NullPointerException.
        return !(Boolean) trackerValue;
    }
}
