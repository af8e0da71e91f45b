package unnamed;

public final class CornerRadii {
    /**
     * One shared zero-size instance.
     */
    public static final FixedSize ZERO = new FixedSize(0.0F);

    /**
     * The radius for the top-left corner
     */
    public final Payload topLeft;

    /**
     * The radius for the top-right corner
     */
    public final Payload topRight;

    /**
     * The radius for the bottom-right corner
     */
    public final Payload bottomRight;

    /**
     * The radius for the bottom-left corner
     */
    public final Payload bottomLeft;

    /**
     * The parameter order is topLeft, bottomLeft, topRight, bottomRight, which differs from the
     * field order, so callers must pass corners in that order.
     */
    public CornerRadii(Payload topLeft, Payload bottomLeft, Payload topRight, Payload bottomRight) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomRight = bottomRight;
        this.bottomLeft = bottomLeft;
    }
}
