/*
 * Builds a horizontal arrow box stretched to a requested width out of font glyph boxes. When the
 * arrow glyph alone already covers the width, that glyph is returned. Otherwise a shaft of
 * repeated minus glyphs, joined by kern boxes, is laid out in a HorizontalBox. A last minus glyph
 * scaled horizontally fills the remainder, and the arrowhead goes at the front for a left arrow or
 * at the end for a right arrow. The three static loaders are shared by every call.
 */
package unnamed;

import org.scilab.forge.jlatexmath.Box;
import org.scilab.forge.jlatexmath.HorizontalBox;
import org.scilab.forge.jlatexmath.ScaleBox;
import org.scilab.forge.jlatexmath.SpaceAtom;

public abstract class ArrowIcons {

    public static final FontLoader minusKey = FontLoader.get("minus");

    public static final FontLoader leftArrowKey = FontLoader.get("leftarrow");

    public static final FontLoader rightArrowKey = FontLoader.get("rightarrow");

    public static Box buildArrow(boolean left, LayoutContext context, float targetWidth) {
        Box arrowBox = (left ? leftArrowKey : rightArrowKey).createBox(context);
        float arrowHeight = arrowBox.getHeight();
        float arrowDepth = arrowBox.getDepth();
        float arrowWidth = arrowBox.getWidth();
        // A target no wider than the glyph needs no shaft. The depth is still halved so the single
        // glyph matches the depth rule that the built row gets at the end.
        if (targetWidth <= arrowWidth) {
            arrowBox.setDepth(arrowDepth / 2.0F);
            return arrowBox;
        }
        FontLoader minusLoader = minusKey;
        Box minusBox = minusLoader.createBox(context);
        // Zeroing the minus box's height and depth keeps the shaft from adding to the row's
        // vertical size. The row's real height and depth are set from the arrow glyph after the
        // loop.
        minusBox.setHeight(0.0F);
        minusBox.setDepth(0.0F);
        Box kernBox = new SpaceAtom(5, -4.0F, 0.0F, 0.0F).createBox(context);
        float minusWidth = minusBox.getWidth();
        float kernWidth = kernBox.getWidth();
        float step = minusWidth + kernWidth;
        float arrowWithKern = arrowWidth + kernWidth;
        HorizontalBox row = new HorizontalBox();
        float filled = 0.0F;
        float available;
        // Repeat minus signs and kerns until the shaft nearly fills the width
        while (true) {
            available = targetWidth - arrowWithKern;
            // Stops before one more minus plus kern would reach the available width, so the
            // leftover is at most one step. Example: available 10 and step 3 go 0, 3, 6, 9, then
            // stop with filled 9.
            if (!(filled < available - step)) {
                break;
            }
            row.add(minusBox);
            row.add(kernBox);
            filled += step;
        }
        // Leftover width as a fraction of one minus glyph. In the example above, a leftover of 1
        // with a minus width of 4 gives scale 0.25, so the last minus is drawn at a quarter width.
        float scale = (available - filled) / minusBox.getWidth();
        float shift;
        row.add(new SpaceAtom(5, shift = -2.0F * scale, 0.0F, 0.0F).createBox(context));
        row.add(new ScaleBox(minusLoader.createBox(context), scale, 1.0));
        // A left arrowhead is inserted at index 0 with a fixed kern after it. A right arrowhead is
        // appended after a kern derived from the scale.
        if (left) {
            row.add(0, new SpaceAtom(5, -3.5F, 0.0F, 0.0F).createBox(context));
            row.add(0, arrowBox);
        } else {
            row.add(new SpaceAtom(5, shift - 2.0F, 0.0F, 0.0F).createBox(context));
            row.add(arrowBox);
        }
        row.setDepth(arrowDepth / 2.0F);
        row.setHeight(arrowHeight);
        return row;
    }
}
