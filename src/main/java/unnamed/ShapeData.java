/*
 * Mutable description of a path: a start point, whether it closes, and its curves.
 */
package unnamed;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public final class ShapeData {
    public final ArrayList curves = new ArrayList();
    public boolean closed;
    public PointF startPoint;

    public ShapeData(PointF pointF, boolean closed, List list) {
        this.startPoint = pointF;
        this.closed = closed;
        // The curves are added into this object's own list, so later changes to the passed list do
        // not alter it.
        this.curves.addAll(list);
    }

    public ShapeData() {
    }

    public final void setStartPoint(float x, float y) {
        // The no-argument constructor leaves the start point null, so it is created here once and
        // then updated in place on later calls.
        if (this.startPoint == null) {
            this.startPoint = new PointF();
        }
        this.startPoint.set(x, y);
    }

    @Override
    public final String toString() {
        return "ShapeData{numCurves=" + this.curves.size() + "closed=" + this.closed + '}';
    }
}
