/*
 * Builds a horizontal box that starts with a small space box and ends with a filled rectangle. The
 * rectangle's height is measured from the context and its width is taken from a large space box.
 */
package unnamed;

import org.scilab.forge.jlatexmath.Box;
import org.scilab.forge.jlatexmath.HorizontalBox;
import org.scilab.forge.jlatexmath.SpaceAtom;

public final class EffectFactory extends LabelData {
    public static final SpaceAtom largeSpec;
    public static final SpaceAtom smallSpec;

    static {
        largeSpec = new SpaceAtom(0, 0.7f, 0.0f, 0.0f);
        smallSpec = new SpaceAtom(0, 0.06f, 0.0f, 0.0f);
    }

    @Override // unnamed.LabelData
    public final Box createChild(LayoutContext context) {
        float h = context.shape.measure(context.size);
        HorizontalBox layoutBuilder = new HorizontalBox(smallSpec.createBox(context));
        // Only the width of this box is used; the box itself is never added to the layout.
        Box largeBox = largeSpec.createBox(context);
        layoutBuilder.add(new FilledRectElement(h, largeBox.getWidth(), 0.0f));
        return layoutBuilder;
    }
}
