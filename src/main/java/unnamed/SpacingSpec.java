/*
 * Builds a RulerTickRenderer box sized from the context's space factor 5 multiplied by 12. shape
 * gives the tick count, except that 5 draws four ticks with crossed set. getSize and getLength
 * both report 0.
 */
package unnamed;

import org.scilab.forge.jlatexmath.Box;
import org.scilab.forge.jlatexmath.SpaceAtom;

public final class SpacingSpec extends LabelData {
    public final int shape;

    public SpacingSpec(int shape) {
        this.shape = shape;
    }

    @Override
    public final int getSize() { return 0; }

    @Override
    public final int getLength() { return 0; }

    @Override
    public final Box createChild(LayoutContext context) {
        float size = SpaceAtom.getFactor(5, context);
        // With factor f, the height is 12f, the stroke is 0.84f and the gap is 1.5f. Three ticks
        // then give a width of 3*(0.84f+1.5f)+2*1.5f = 10.02f.
        float radius = size * 12.0f;
        int shape = this.shape == 5 ? 4 : this.shape;
        float circleRadius = 0.07f * radius;
        float gap = 0.125f * radius;
        float width = (shape * (circleRadius + gap)) + (gap * 2.0f);
        boolean left = this.shape == 5;
        RulerTickRenderer renderer = new RulerTickRenderer(null, null);
        renderer.count = shape;
        renderer.setWidth(width);
        renderer.setHeight(radius);
        renderer.setDepth(0.0f);
        renderer.crossed = left;
        renderer.gap = gap;
        renderer.strokeWidth = circleRadius;
        return renderer;
    }
}
