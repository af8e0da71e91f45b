/*
 * Rule that checks how many value parameters an item declares, with two shared instances: one
 * requires none and one requires exactly one.
 */
package unnamed;

public final class ParameterCountRule extends ConstraintBase {
    public static final ParameterCountRule NO_PARAMETERS;
    public static final ParameterCountRule SINGLE_PARAMETER;
    public final int arity;

    static {
        ParameterCountRule parameterCountRule = new ParameterCountRule( "must have no value parameters", 0);
        NO_PARAMETERS = parameterCountRule;
        ParameterCountRule parameterCountRule2 = new ParameterCountRule( "must have a single value parameter", 1);
        SINGLE_PARAMETER = parameterCountRule2;
    }

    public ParameterCountRule(String description, int arity) {
        super(description, 1);
        this.arity = arity;
    }

    @Override
    public final boolean check(FileItem fileItem) {
        // Only arity 0 tests for emptiness; any other arity, not just 1, tests for exactly one
        // parameter.
        switch (this.arity) {
            case 0:
                return fileItem.getValueParameters().isEmpty();
            default:
                return fileItem.getValueParameters().size() == 1;
        }
    }
}
