package unnamed;

/**
 * Builds a lookup table sized to the number of TypeVariance constants and fills slots 0, 1 and 2
 * with 1, 2 and 3; each store is wrapped so a NoSuchFieldError leaves that slot at 0.
 */
public abstract class VarianceSwitchMap2 {
    public static final int[] $SwitchMap$unnamed$TypeVariance;

    static {
        int[] is = new int[TypeVariance.values().length];
        try {
            TypeVariance variance = TypeVariance.INVARIANT;
            is[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            TypeVariance variance = TypeVariance.INVARIANT;
            is[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            TypeVariance variance = TypeVariance.INVARIANT;
            is[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$TypeVariance = is;
    }
}
