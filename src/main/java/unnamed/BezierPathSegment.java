/*
 * Builds an Android Path for one segment between two points, copying the wrapped selection's
 * values into the superclass and keeping that selection for its control points. updatePath runs
 * once at construction and can be called again to rebuild the path.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

public final class BezierPathSegment extends Selection2 {
    public Path path;
    public final Selection2 source;

    public BezierPathSegment(BaseLayer baseLayer, Selection2 selection) {
        super(baseLayer, (PointF) selection.startValue, (PointF) selection.endValue, selection.interpolator, selection.xInterpolator, selection.yInterpolator, selection.startFrame, selection.endFrame);
        this.source = selection;
        updatePath();
    }

    /**
     * If either point is missing or both points coincide, the method returns early and the path
     * keeps its previous value, which is null right after construction.
     */
    public final void updatePath() {
        boolean samePoint = false;
        if (this.endValue != null && this.startValue != null && ((PointF) this.startValue).equals(((PointF) this.endValue).x, ((PointF) this.endValue).y)) {
            samePoint = true;
        }
        if (this.startValue == null || this.endValue == null || samePoint) {
            return;
        }
        PointF startPoint = (PointF) this.startValue;
        PointF endPoint = (PointF) this.endValue;
        Selection2 selection = this.source;
        PointF controlPoint1 = selection.pathCp1;
        PointF controlPoint2 = selection.pathCp2;
        Path newPath = new Path();
        newPath.moveTo(startPoint.x, startPoint.y);
        // Curve through the control points when at least one is non-zero, otherwise a straight line
        if (controlPoint1 != null && controlPoint2 != null && (controlPoint1.length() != 0.0F || controlPoint2.length() != 0.0F)) {
            // The control points are offsets from the segment's ends, not absolute positions. For
            // example, with start (0,0), end (10,0), cp1 (2,3) and cp2 (-2,3), the curve's
            // controls are (2,3) and (8,3).
            newPath.cubicTo(startPoint.x + controlPoint1.x, startPoint.y + controlPoint1.y, endPoint.x + controlPoint2.x, endPoint.y + controlPoint2.y, endPoint.x, endPoint.y);
        } else {
            newPath.lineTo(endPoint.x, endPoint.y);
        }
        this.path = newPath;
    }
}
