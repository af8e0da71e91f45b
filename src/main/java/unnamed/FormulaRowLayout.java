/*
 * Builds a glyph box for a size step and centres it on the math axis inside a horizontal box,
 * walking the glyph's successor chain or falling back to other box builders.
 */
package unnamed;

import org.scilab.forge.jlatexmath.Box;
import org.scilab.forge.jlatexmath.HorizontalBox;
import java.util.LinkedList;

public final class FormulaRowLayout extends LabelData {
    public final FontLoader builder;

    public final int depth;

    public FormulaRowLayout(FontLoader builder, int depth) {
        this.builder = builder;
        this.depth = depth;
    }

    @Override
    public final Box createChild(LayoutContext context) {
        Box internal;

        FontLoader builder = this.builder;
        int depth = this.depth;
        // Depths above 4 skip the successor walk and delegate to the builder.
        if (depth > 4) {
            internal = builder.createChild(context);
        } else {
            RequestContext shape = context.shape;
            int size = context.size;
            TokenEntry glyph = shape.lookup(size, builder.name);

            int height = 1;
            // Takes up to depth successor steps. With depth 3 and a long chain, height goes 1, 2,
            // 3, 4 and glyph ends as the third successor.
            while (height <= depth && shape.hasSuccessor(glyph)) {
                glyph = shape.successor(glyph, size);
                height++;
            }

            // If the chain ran out early, a sized box of depth times (top + right) of mathnormal
            // 'A' is used instead.
            if (height <= depth && !shape.hasSuccessor(glyph)) {
                TokenEntry radicalUnicodeGlyph = shape.charOf("mathnormal", size, 'A');
                new LinkedList<>();
                ScaledBounds metrics = radicalUnicodeGlyph.bounds;
                float lowerMetric = metrics.top + metrics.right;
                internal = BoxFactory.createSized(builder.name, context, lowerMetric * depth);
            } else {
                internal = new LayoutBox(glyph);
            }
        }

        HorizontalBox result = new HorizontalBox();
        float width = internal.getHeight() + internal.getDepth();
        // Centres on the axis. With height 6 and depth 2, the shift is -4 + 6 - axis = 2 - axis.
        internal.setShift(-width / 2.0f + internal.getHeight() - context.shape.axis(context.size));
        result.add(internal);
        return result;
    }
}
