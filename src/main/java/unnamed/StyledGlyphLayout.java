/*
 * Wraps its base content in a frame whose style is chosen by kind: 0 gives a double frame, 1 a
 * rounded stroked frame, and any other value a frame with a drop shadow.
 */
package unnamed;

import org.scilab.forge.jlatexmath.Box;
import org.scilab.forge.jlatexmath.SpaceAtom;

public final class StyledGlyphLayout extends LayoutShapeBase {
    public final int kind;

    public StyledGlyphLayout(LabelData scale, int i) {
        super(scale);
        this.kind = i;
    }

    @Override // unnamed.LayoutShapeBase
    public final Box buildShape(LayoutContext layoutContext) {
        int i = this.kind;
        if (i == 0) {
            // Two nested frames: a thin inner one and a thicker outer one
            Box baseResult = this.base.buildShape(layoutContext);
            // With rule thickness h the inner frame is 0.75h thick and the outer 1.5h, e.g. h of
            // 0.04 gives 0.03 and 0.06. The outer gap adds half of factor 3 to the outer
            // thickness.
            float h = layoutContext.shape.getRuleThickness(layoutContext.size);
            float innerSpace = SpaceAtom.getFactor(0, layoutContext) * this.spacing;
            float outerThickness = 1.5f * h;
            float outerSpace = (SpaceAtom.getFactor(3, layoutContext) * 0.5f) + outerThickness;
            ShapeBase innerShape = new ShapeBase(baseResult, h * 0.75f, innerSpace);
            return new ShapeBase(innerShape, outerThickness, outerSpace);
        }
        if (i != 1) {
            ShapeBase shapeBase3 = (ShapeBase) super.buildShape(layoutContext);
            int i2 = layoutContext.size;
            BorderedBoxDrawer borderedBoxDrawer = new BorderedBoxDrawer(shapeBase3.content, shapeBase3.thickness, shapeBase3.space);
            // The shadow is four rule thicknesses, and width and depth grow by it so the box
            // reserves room for the shadow.
            float h2 = 4.0f * layoutContext.shape.getRuleThickness(i2);
            borderedBoxDrawer.shadowSize = h2;
            borderedBoxDrawer.setWidth(borderedBoxDrawer.getWidth() + h2);
            borderedBoxDrawer.setDepth(borderedBoxDrawer.getDepth() + h2);
            return borderedBoxDrawer;
        }
        ShapeBase shapeBase4 = (ShapeBase) super.buildShape(layoutContext);
        return new RoundRectStrokeDecorator(shapeBase4.content, shapeBase4.thickness, shapeBase4.space);
    }
}
