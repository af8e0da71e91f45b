package unnamed;

/**
 * A point of an elliptic-curve group, as AppUtils4's lookup tables hand them out and the
 * signature checks combine them.
 */
public abstract class GroupElement {
    /**
     * The same point with affine coordinates (z = 1).
     */
    public abstract GroupElement normalize();
}
