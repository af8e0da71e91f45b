/*
 * Edge shape that wraps another one, subtracts a fixed offset from the y coordinate before
 * delegating, and always forces intersection.
 */
package unnamed;

public final class OffsetRenderer extends EdgeShape {

    public final float offset;
    public final BaseEdgeShape delegate;

    public OffsetRenderer(BaseEdgeShape delegate, float offset) {
        this.delegate = delegate;
        this.offset = offset;
    }

    @Override // unnamed.EdgeShape
    public final boolean forcesIntersection() {
        return true;
    }

    @Override // unnamed.EdgeShape
    public final void appendEdgePath(float x, float y, float z, PathBuilder path) {
        // With y 10 and offset 4, the delegate draws at y 6.
        float adjustedY = y - this.offset;
        this.delegate.appendEdgePath(x, adjustedY, z, path);
    }
}
