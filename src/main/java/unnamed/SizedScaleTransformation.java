package unnamed;

import org.scilab.forge.jlatexmath.ScaleBox;
import org.scilab.forge.jlatexmath.Box;
import org.scilab.forge.jlatexmath.SpaceAtom;

/**
 * Wraps another LabelData and scales the box it creates toward a fixed width, height or both. A
 * value of -1 means that dimension is not fixed. Each fixed value is converted through
 * SpaceAtom.getFactor with the layout context, multiplied by its scale, and divided by the child's
 * matching size. The result is a scale ratio. getLength and getSize come straight from the wrapped
 * object.
 */
public final class SizedScaleTransformation extends LabelData {
    public LabelData wrapped;
    public int fixedWidth;
    public int fixedHeight;
    public float widthScale;
    public float heightScale;
    public boolean keepAspect;

    @Override
    public final Box createChild(LayoutContext ctx) {
        Box child = wrapped.createChild(ctx);
        // dx is taken from fixedHeight and dy from fixedWidth. The branches below use them in that
        // way.
        int dx = this.fixedHeight;
        int dy = this.fixedWidth;
        // -1 marks a dimension without a fixed size
        if (dy == -1 && dx == -1) {
            return child;
        }

        float h = this.heightScale;
        float w = this.widthScale;
        double widthRatio;
        double heightRatio;

        if (dy != -1 && dx != -1) {
            float resolvedWidth = SpaceAtom.getFactor(dy, ctx);
            widthRatio = (resolvedWidth * w) / child.getWidth();
            float resolvedHeight = SpaceAtom.getFactor(dx, ctx);
            heightRatio = (resolvedHeight * h) / child.getHeight();

            // With both sizes fixed, keepAspect uses the smaller ratio on both axes. Example:
            // ratios of 2.0 and 0.5 both become 0.5, so the box fits inside both limits without
            // stretching.
            if (this.keepAspect) {
                double minRatio = Math.min(widthRatio, heightRatio);
                heightRatio = minRatio;
                widthRatio = minRatio;
            }
        } else if (dy != -1 && dx == -1) {
            float resolvedWidth = SpaceAtom.getFactor(dy, ctx);
            double targetSize = (resolvedWidth * w) / child.getWidth();
            widthRatio = targetSize;
            heightRatio = targetSize;
        } else {
            float resolvedHeight = SpaceAtom.getFactor(dx, ctx);
            double targetSize = (resolvedHeight * h) / child.getHeight();
            widthRatio = targetSize;
            heightRatio = targetSize;
        }

        return new ScaleBox(child, widthRatio, heightRatio);
    }

    @Override
    public final int getLength() {
        return wrapped.getLength();
    }

    @Override
    public final int getSize() {
        return wrapped.getSize();
    }
}
