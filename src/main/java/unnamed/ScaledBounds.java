/*
 * Immutable rectangle whose four edges are multiplied by scale at construction, so left 10 at
 * scale 2 becomes 20; extra is stored unscaled.
 */
package unnamed;

public final class ScaledBounds {
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;
    public final float extra;

    public ScaledBounds(float left, float top, float right, float bottom, float scale, float extra) {
        this.left = left * scale;
        this.top = top * scale;
        this.right = right * scale;
        this.bottom = bottom * scale;
        this.extra = extra;
    }
}
