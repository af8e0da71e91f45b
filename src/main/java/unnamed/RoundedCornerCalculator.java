/*
 * Computes four CornerCurve records for a rectangle and a requested radius, each holding eight
 * control points, a square arc box and an arc angle range. The radius is clamped first, then
 * trigonometric lengths derived from it are laid out along both edges meeting at each corner, and
 * later corners reuse coordinates computed for earlier ones. In screen coordinates every corner
 * runs clockwise: top-right and bottom-left in the order 1 to 8, bottom-right and top-left in the
 * order 5 to 8 then 1 to 4.
 */
package unnamed;

import android.graphics.RectF;
import android.util.Log;

public final class RoundedCornerCalculator {
    public RoundedCornerCalculator() {
    }

    // Builds the curves of the four corners in the order top-left, top-right, bottom-right, bottom-left.
    public static CornerCurve[] computeCornerPaths(RectF rectF, float radius) {
        float width = rectF.width();
        float height = rectF.height();
        // the banner is logged only once
        if (!CornerFormulaLog.welcomeShown) {
            CornerFormulaLog.welcomeShown = true;
            Log.i("MAGE", "Welcome to use MAGEAlgorithm Rounder Corner Formula \nApi Version:20250526\n");
        }
        // The radius may not exceed half the shorter side, so the arc boxes along that side cannot
        // overlap; for a 100 by 60 rectangle and radius 40, the radius becomes 30.
        float shortSide = Math.min(width, height);
        float min = shortSide / 2.0f;
        if (radius > min) {
            radius = min;
        }
        // Extent is the smaller of a fixed fraction of the short side and 1.6 times the radius; in
        // the 100 by 60 example, min(39.27, 48) gives 39.27.
        float maxExtent = Math.min(0.6545454f * shortSide, 1.6f * radius);
        float tan = (float) Math.tan(Math.toRadians(27.000002f));
        float chordLength = (float) (Math.sin(Math.toRadians(17.999998f)) * radius * Math.sqrt(2.0d));
        float halfTan = (float) (Math.tan(Math.toRadians(13.500001f)) * radius);
        float segmentLength = (float) (Math.cos(Math.toRadians(27.000002f)) * halfTan);
        float insetLength = tan * segmentLength;
        // With radius 30 the lengths come to about 13.11 chord, 6.42 segment and 3.27 inset, so
        // step is (39.27 - 13.11 - 6.42 - 3.27) / 3, about 5.49, and longStep is twice that,
        // 10.98.
        float step = (((maxExtent - chordLength) - segmentLength) - insetLength) / 3.0f;
        final float[] params = {35.999996f, 27.000002f, maxExtent, step * 2.0f, step, segmentLength, insetLength, radius};
        final float sweepAngle = params[0];
        final float angleOffset = params[1];
        final float extent = params[2];
        final float longStep = params[3];
        final float shortStep = params[4];
        final float segment = params[5];
        final float inset = params[6];
        final float cornerRadius = params[7];
        final float left = rectF.left;
        final float right = rectF.right;
        final float top = rectF.top;
        final float bottom = rectF.bottom;
        final float rectWidth = rectF.width();
        CornerCurve[] curves = new CornerCurve[4];
        CornerCurve topLeft = new CornerCurve();
        CornerCurve topRight = new CornerCurve();
        CornerCurve bottomRight = new CornerCurve();
        CornerCurve bottomLeft = new CornerCurve();

        // Top-right corner
        topRight.startAngle = angleOffset + 270.0f;
        // Every arc sweeps 36 degrees centred on its corner's diagonal: here 297 to 333 around
        // 315.
        topRight.sweepAngle = sweepAngle;
        // Top-edge points walk right from right - extent by longStep, shortStep and segment, so in
        // the example x1 to x4 sit at right minus 39.27, 28.29, 22.80 and 16.38, the fourth
        // dropped to top + inset.
        float rightX1 = right - extent;
        topRight.x1 = rightX1;
        topRight.y1 = top;
        float rightX2 = rightX1 + longStep;
        topRight.x2 = rightX2;
        topRight.y2 = top;
        float rightX3 = rightX2 + shortStep;
        topRight.x3 = rightX3;
        topRight.y3 = top;
        float rightX4 = rightX3 + segment;
        topRight.x4 = rightX4;
        float topInsetY = top + inset;
        topRight.y4 = topInsetY;
        float rightInsetX = right - inset;
        topRight.x5 = rightInsetX;
        // The right-edge points mirror the top-edge ones: y climbs from top + extent by the same
        // steps, x6 to x8 lie on the edge and point 5 is pulled in by inset.
        float topY1 = top + extent;
        float topY2 = topY1 - longStep;
        float topY3 = topY2 - shortStep;
        float topY4 = topY3 - segment;
        topRight.y5 = topY4;
        topRight.x6 = right;
        topRight.y6 = topY3;
        topRight.x7 = right;
        topRight.y7 = topY2;
        topRight.x8 = right;
        topRight.y8 = topY1;
        float outerRight = rectWidth + left;
        // The arc box is a square of side twice the radius, flush with the corner; rectWidth +
        // left is the right edge.
        float diameter = cornerRadius * 2.0f;
        float rightArcLeft = outerRight - diameter;
        topRight.arcLeft = rightArcLeft;
        topRight.arcTop = top;
        topRight.arcRight = outerRight;
        float topArcBottom = top + diameter;
        topRight.arcBottom = topArcBottom;

        // Bottom-right corner
        bottomRight.startAngle = (90.0f - angleOffset) - sweepAngle;
        // (90 - 27) - 36 = 27, so this arc spans 27 to 63 around 45.
        bottomRight.sweepAngle = sweepAngle;
        // Reuses the top-right x values and mirrors the y steps from bottom - extent, with
        // numbering swapped so points 1 to 4 run leftward along the bottom edge.
        bottomRight.x5 = right;
        float bottomY1 = bottom - extent;
        bottomRight.y5 = bottomY1;
        bottomRight.x6 = right;
        float bottomY2 = bottomY1 + longStep;
        bottomRight.y6 = bottomY2;
        bottomRight.x7 = right;
        float bottomY3 = bottomY2 + shortStep;
        bottomRight.y7 = bottomY3;
        bottomRight.x8 = rightInsetX;
        float bottomY4 = bottomY3 + segment;
        bottomRight.y8 = bottomY4;
        bottomRight.x1 = rightX4;
        float bottomInsetY = bottom - inset;
        bottomRight.y1 = bottomInsetY;
        bottomRight.x2 = rightX3;
        bottomRight.y2 = bottom;
        bottomRight.x3 = rightX2;
        bottomRight.y3 = bottom;
        bottomRight.x4 = rightX1;
        bottomRight.y4 = bottom;
        bottomRight.arcLeft = rightArcLeft;
        bottomRight.arcTop = (rectF.height() + top) - diameter;
        bottomRight.arcRight = outerRight;
        bottomRight.arcBottom = rectF.height() + top;

        // Bottom-left corner
        bottomLeft.startAngle = angleOffset + 90.0f;
        // 90 + 27 gives an arc from 117 to 153 around 135.
        bottomLeft.sweepAngle = sweepAngle;
        // Mirrors the top-right corner through the centre, reusing the bottom y values computed
        // just above.
        float leftX1 = extent + left;
        bottomLeft.x1 = leftX1;
        bottomLeft.y1 = bottom;
        float leftX2 = leftX1 - longStep;
        bottomLeft.x2 = leftX2;
        bottomLeft.y2 = bottom;
        float leftX3 = leftX2 - shortStep;
        bottomLeft.x3 = leftX3;
        bottomLeft.y3 = bottom;
        float leftX4 = leftX3 - segment;
        bottomLeft.x4 = leftX4;
        bottomLeft.y4 = bottomInsetY;
        float leftInsetX = left + inset;
        bottomLeft.x5 = leftInsetX;
        bottomLeft.y5 = bottomY4;
        bottomLeft.x6 = left;
        bottomLeft.y6 = bottomY3;
        bottomLeft.x7 = left;
        bottomLeft.y7 = bottomY2;
        bottomLeft.x8 = left;
        bottomLeft.y8 = bottomY1;
        bottomLeft.arcLeft = left;
        bottomLeft.arcTop = (rectF.height() + top) - diameter;
        float leftArcRight = diameter + left;
        bottomLeft.arcRight = leftArcRight;
        bottomLeft.arcBottom = rectF.height() + top;

        // Top-left corner
        topLeft.startAngle = angleOffset + 180.0f;
        // 180 + 27 gives an arc from 207 to 243 around 225; the points reuse the top y values and
        // left x values.
        topLeft.sweepAngle = sweepAngle;
        topLeft.x5 = left;
        topLeft.y5 = topY1;
        topLeft.x6 = left;
        topLeft.y6 = topY2;
        topLeft.x7 = left;
        topLeft.y7 = topY3;
        topLeft.x8 = leftInsetX;
        topLeft.y8 = topY4;
        topLeft.x1 = leftX4;
        topLeft.y1 = topInsetY;
        topLeft.x2 = leftX3;
        topLeft.y2 = top;
        topLeft.x3 = leftX2;
        topLeft.y3 = top;
        topLeft.x4 = leftX1;
        topLeft.y4 = top;
        topLeft.arcLeft = left;
        topLeft.arcTop = top;
        topLeft.arcRight = leftArcRight;
        topLeft.arcBottom = topArcBottom;

        curves[0] = topLeft;
        curves[1] = topRight;
        curves[2] = bottomRight;
        curves[3] = bottomLeft;

        return curves;
    }
}
