/*
 * Draws a quarter-circle corner of radius f * f2 that starts at (0, f * f2); for f 0.5 and f2 20
 * the arc box is 20 by 20, giving radius 10.
 */
package unnamed;

public final class RoundedCornerShape extends Entities2 {

    @Override
    public final void drawCornerPath(ShapePathBuilder shapePathBuilder, float f, float f2) {
        shapePathBuilder.reset(0.0f, f2 * f, 180.0f, 90.0f);
        float f3 = f2 * 2.0f;
        float f4 = f3 * f;
        shapePathBuilder.arcTo(0.0f, 0.0f, f4, f4, 180.0f, 90.0f);
    }
}
