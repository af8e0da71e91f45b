/*
 * Mutable rectangle holding float left, top, width and height; toString labels them x, y, w and h.
 */
package unnamed;

public final class FloatRect {
    public float left;
    public float top;
    public float width;
    public float height;

    @Override
    public final String toString() {
        return "Float{x=" + this.left + ", y=" + this.top + ", w=" + this.width + ", h=" + this.height + "}";
    }
}
