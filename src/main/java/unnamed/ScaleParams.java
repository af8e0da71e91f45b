/*
 * Mutable holder for a float scale and two ints; the no-argument constructor leaves all three
 * zero.
 */
package unnamed;

public final class ScaleParams {
    public float scale;
    public int first;
    public int second;

    public ScaleParams(float scale, int first, int second) {
        this.scale = scale;
        this.first = first;
        this.second = second;
    }

    public ScaleParams() {
    }
}
