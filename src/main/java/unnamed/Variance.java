package unnamed;

/**
 * Where a type parameter or projection may be used: anywhere, only in "in" positions, or only in
 * "out" positions.
 */
public enum Variance {
    INVARIANT("", true, true),
    IN_VARIANCE("in", true, false),
    OUT_VARIANCE("out", false, true);

    public final String label;
    public final boolean allowsInPosition;
    public final boolean allowsOutPosition;

    Variance(String label, boolean allowsInPosition, boolean allowsOutPosition) {
        this.label = label;
        this.allowsInPosition = allowsInPosition;
        this.allowsOutPosition = allowsOutPosition;
    }

    public Variance opposite() {
        switch (this) {
            case IN_VARIANCE:
                return OUT_VARIANCE;
            case OUT_VARIANCE:
                return IN_VARIANCE;
            default:
                return INVARIANT;
        }
    }

    @Override
    public String toString() {
        return label;
    }
}
