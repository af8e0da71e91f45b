/*
 * Records a shape outline as path operations plus a parallel list of shadow segments. lineTo and
 * arcTo append the geometry to arcs and a shadow operation to segments, first calling rotateTo to
 * add a corner arc when the heading turns, while currentX, currentY and currentAngle track the
 * pen. applyTo replays only arcs, which holds lines as well as arcs, onto a Path.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;

public final class ShapePathBuilder {
    public float startX;
    public float startY;
    public final ArrayList arcs = new ArrayList();
    public final ArrayList segments = new ArrayList();
    public float currentX;
    public float currentY;
    public float currentAngle;
    public float sweepAngle;

    /**
     * Starts at the origin, heading 270 degrees, with both lists empty.
     */
    public ShapePathBuilder() {
        reset(0.0F, 0.0F, 270.0F, 0.0F);
    }

    public final void arcTo(float left, float top, float right, float bottom, float startAngle, float sweep) {
        PathArc arcShape = new PathArc(left, top, right, bottom);
        arcShape.startAngle = startAngle;
        arcShape.sweepAngle = sweep;
        arcs.add(arcShape);
        ArcShadowOperation arcOperation = new ArcShadowOperation(arcShape);
        float endAngle = startAngle + sweep;
        boolean reverse = sweep < 0.0F;
        // A negative sweep runs the arc backwards, so the heading into it and the heading out of
        // it are both turned by 180 degrees.
        float finalAngle = reverse ? (180.0F + endAngle) % 360.0F : endAngle;
        rotateTo(reverse ? (startAngle + 180.0F) % 360.0F : startAngle);
        segments.add(arcOperation);
        currentAngle = finalAngle;
        // The current point is placed on the arc at the unadjusted end angle
        double endRadians = Math.toRadians(endAngle);
        // For arcTo(0, 0, 100, 100, 0, 90) the end angle is 90, giving (50 * cos 90° + 50, 50 *
        // sin 90° + 50) = (50, 100).
        this.currentX = (right - left) / 2.0F * (float) Math.cos(endRadians) + (left + right) * 0.5F;
        this.currentY = (bottom - top) / 2.0F * (float) Math.sin(endRadians) + (top + bottom) * 0.5F;
    }

    public final void reset(float startX, float startY, float startAngle, float angleOffset) {
        this.startX = startX;
        this.startY = startY;
        this.currentX = startX;
        this.currentY = startY;
        this.currentAngle = startAngle;
        // sweepAngle holds the heading plus the offset, wrapped below 360.
        this.sweepAngle = (startAngle + angleOffset) % 360.0F;
        this.arcs.clear();
        this.segments.clear();
    }

    public final void lineTo(float newX, float newY) {
        PathLine pathLine = new PathLine();
        pathLine.x = newX;
        pathLine.y = newY;
        arcs.add(pathLine);
        LineShadowOperation pathLineOp = new LineShadowOperation(pathLine, currentX, currentY);
        float offsetAngle = pathLineOp.getAngle() + 270.0F;
        float finalAngle = pathLineOp.getAngle() + 270.0F;
        rotateTo(offsetAngle);
        segments.add(pathLineOp);
        currentAngle = finalAngle;
        currentX = newX;
        currentY = newY;
    }

    public final void applyTo(Matrix matrix, Path path) {
        ArrayList pathOperations = arcs;
        int size = pathOperations.size();
        for (int index = 0; index < size; index++) {
            PathTransform operation = (PathTransform) pathOperations.get(index);
            operation.transformPath(matrix, path);
        }
    }

    public final void rotateTo(float newAngle) {
        float targetAngle = this.currentAngle;
        if (targetAngle == newAngle) {
            return;
        }
        // From 270 to 0 the turn is (0 - 270 + 360) % 360 = 90, which adds a zero-size arc at the
        // pen; a turn over 180, such as 0 to 270, adds nothing and leaves currentAngle as it was.
        float delta = (newAngle - targetAngle + 360.0F) % 360.0F;
        if (delta > 180.0F) {
            return;
        }
        PathArc rotationOp = new PathArc(this.currentX, this.currentY, currentX, currentY);
        rotationOp.startAngle = this.currentAngle;
        rotationOp.sweepAngle = delta;
        segments.add(new ArcShadowOperation(rotationOp));
        this.currentAngle = newAngle;
    }
}
