/*
 * Builds, at class load, a table indexed by position in ProjectionVariance.values() that holds the
 * case numbers 1 to 3 for switch statements.
 */
package unnamed;

public abstract class VarianceSwitchMap {
    public static final int[] $SwitchMap$unnamed$ProjectionVariance;

    static {
        // The array length follows the number of constants, and each write sits in its own try so
        // that a NoSuchFieldError skips only that entry.
        int[] is = new int[ProjectionVariance.values().length];
        try {
            ProjectionVariance variance = ProjectionVariance.INVARIANT;
            is[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ProjectionVariance variance = ProjectionVariance.INVARIANT;
            is[0] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ProjectionVariance variance = ProjectionVariance.INVARIANT;
            is[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$ProjectionVariance = is;
    }
}
