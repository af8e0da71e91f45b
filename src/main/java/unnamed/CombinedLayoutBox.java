/*
 * Lays out a box, a line box and an optional second box, either stacked upward (vertical true) or
 * hanging below (vertical false), and draws them. The constructor takes width from the first box
 * and adds the line's width, the gap and the second box's full extent to height when vertical, or
 * to depth otherwise. draw paints the first box at the baseline, then the line turned a quarter
 * turn inside saved canvas state, then the second box a gap past the line.
 */
package unnamed;

import org.scilab.forge.jlatexmath.Box;

public final class CombinedLayoutBox extends Box {
    public final Box before;
    public final boolean vertical;
    public final VerticalBox line;
    public final float gap;
    public final Box after;

    public CombinedLayoutBox(Box before, VerticalBox line, Box after, float gap, boolean vertical) {
        super(null, null);
        this.before = before;
        this.line = line;
        this.after = after;
        this.gap = gap;
        this.vertical = vertical;
        // Example, vertical, with before height 10 and depth 2, line width 1, after height 3 and
        // depth 1, gap 2: height is 10+1+3+1+2 = 17 and depth stays 2.
        this.width = before.getWidth();
        this.height = before.getHeight() + (vertical ? line.width : 0.0f)
                + (vertical && after != null ? after.getHeight() + after.getDepth() + gap : 0.0f);
        this.depth = before.getDepth() + (vertical ? 0.0f : line.width)
                + (!vertical && after != null ? after.getHeight() + after.getDepth() + gap : 0.0f);
    }

    @Override
    public final void draw(FontReceiver fontReceiver, float x, float y) {
        Box before = this.before;
        before.draw(fontReceiver, x, y);
        float top = y - before.getHeight();
        VerticalBox line = this.line;
        float lineTop = top - line.width;
        // Folds the line's height into its depth and zeroes its height, so each draw changes the
        // line box itself; lineHeight holds that sum.
        float lineHeight = line.depth = line.height + line.depth;
        line.height = 0.0f;
        float gap = this.gap;
        Box after = this.after;
        boolean vertical = this.vertical;
        if (vertical) {
            // The receiver must be a CanvasGraphics or the cast throws ClassCastException;
            // restoreState keeps the translate and rotate from reaching the second box.
            CanvasGraphics graphics = (CanvasGraphics) fontReceiver;
            CanvasState canvasState = graphics.saveState();
            graphics.translate((lineHeight + 0.0f) * 0.75 + x, lineTop);
            // Quarter turn so the line is drawn upright
            graphics.canvas.rotate((float) Math.toDegrees(1.5707963267948966));
            line.draw(graphics, 0.0f, 0.0f);
            graphics.restoreState(canvasState);
            if (after != null) {
                after.draw(graphics, x, lineTop - gap - after.getDepth());
            }
        }
        float bottom = y + before.getDepth();
        if (!vertical) {
            double lineX = (line.height + line.depth) * 0.75 + x;
            CanvasGraphics graphics = (CanvasGraphics) fontReceiver;
            CanvasState canvasState = graphics.saveState();
            graphics.translate(lineX, bottom);
            graphics.canvas.rotate((float) Math.toDegrees(1.5707963267948966));
            line.draw(graphics, 0.0f, 0.0f);
            graphics.restoreState(canvasState);
            float lineBottom = bottom + line.width;
            if (after != null) {
                after.draw(graphics, x, lineBottom + gap + after.getHeight());
            }
        }
    }

    @Override
    public final int getLastFontId() {
        return this.before.getLastFontId();
    }
}
