/*
 * Holds the sizing and styling settings for one layout pass. Copies are made rather than changes
 * in place: copy() keeps only the constructor arguments, and withShape() also keeps the tuning
 * fields. The size helpers each return an adjusted copy, so the receiver never changes.
 */
package unnamed;

public final class LayoutContext {
    public RequestContext shape;
    public String label;
    public boolean visible;
    public CharBuffer2 startStyle;
    public CharBuffer2 endStyle;
    public int size;
    public float radius;
    /**
     * Starts at -1 and is never carried over by copy() or withShape().
     */
    public int lastIndex;
    public float scaleFactor;
    public int repeatCount;
    public float minDistance;

    public LayoutContext(int i, float f, RequestContext shape, CharBuffer2 startStyle, CharBuffer2 endStyle, String label, boolean visible) {
        this.lastIndex = -1;
        // Starts at positive infinity, so any real distance compared against it can replace it.
        this.minDistance = Float.POSITIVE_INFINITY;
        this.size = i;
        this.radius = f;
        this.shape = shape;
        this.label = label;
        this.visible = visible;
        this.startStyle = startStyle;
        this.endStyle = endStyle;
        this.scaleFactor = 1.0f;
        this.repeatCount = 1;
    }

    /**
     * Passes only the constructor arguments, so lastIndex, minDistance, scaleFactor and
     * repeatCount return to their defaults (-1, infinity, 1.0, 1) in the copy.
     */
    public final LayoutContext copy() {
        int i = this.size;
        float f = this.radius;
        return new LayoutContext(i, f, this.shape, this.startStyle, this.endStyle, this.label, this.visible);
    }


    public final LayoutContext withShape(RequestContext newShape) {

        // Unlike copy(), this keeps minDistance, scaleFactor and repeatCount, but lastIndex still
        // resets to -1.
        LayoutContext copy = new LayoutContext(size, radius, newShape, startStyle, endStyle, label, visible);
        copy.minDistance = this.minDistance;
        copy.scaleFactor = this.scaleFactor;
        copy.repeatCount = this.repeatCount;
        return copy;
    }

    public final LayoutContext makeOdd() {
        LayoutContext copy = copy();
        int size = copy.size;
        // An even size is bumped up by one, for example 8 becomes 9, while 7 stays 7.
        if (size % 2 != 1) {
            size++;
        }
        copy.size = size;
        return copy;
    }

    public final LayoutContext enlarge() {
        LayoutContext copy = copy();
        // Integer division rounds the quarter down, so size 10 gives 2*2+5 = 9 and size 11 also
        // gives 9.
        copy.size = ((size / 4) * 2) + 5;
        return copy;
    }

    public final LayoutContext shrink() {
        LayoutContext copy = copy();
        int size = this.size;
        // Adds the original parity back, so size 10 gives 2*2+4+0 = 8 and size 11 gives 2*2+4+1 =
        // 9.
        copy.size = ((size / 4) * 2) + 4 + (size % 2);
        return copy;
    }

    public LayoutContext() {}
}
