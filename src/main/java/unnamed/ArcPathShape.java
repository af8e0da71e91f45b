/*
 * Draws a peaked outline from the stored radius: one line rises from a left point to an apex above
 * the center, and a second line falls to a matching point on the right.
 */
package unnamed;

public final class ArcPathShape extends BundleDeserializer {
    public final float radius;

    public ArcPathShape(float radius) {
        this.radius = radius - 0.001f;
    }

    @Override // unnamed.BundleDeserializer
    public final void addPath(float length, float center, float interpolation, ShapePathBuilder shapePathBuilder) {
        // For r = 10, halfChord and height both come out near 7.071 and the apex sits at y ≈
        // -4.142, so both ends land at y ≈ 2.929; length and interpolation are not used.
        double r = this.radius;
        float halfChord = (float) ((Math.sqrt(2.0d) * r) / 2.0d);
        float height = (float) Math.sqrt(Math.pow(r, 2.0d) - Math.pow(halfChord, 2.0d));
        shapePathBuilder.reset(center - halfChord, ((float) (-((Math.sqrt(2.0d) * r) - r))) + height, 270.0f, 0.0f);
        shapePathBuilder.lineTo(center, (float) (-((Math.sqrt(2.0d) * r) - r)));
        shapePathBuilder.lineTo(center + halfChord, ((float) (-((Math.sqrt(2.0d) * r) - r))) + height);
    }
}
