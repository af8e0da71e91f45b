/*
 * Draws a wrapped box, then outlines it with a rounded rectangle stroked at the given thickness,
 * and puts the renderer's previous stroke back afterwards.
 */
package unnamed;

import org.scilab.forge.jlatexmath.Box;
import android.graphics.Paint;
import android.graphics.RectF;

public final class RoundRectStrokeDecorator extends ShapeBase {
    public RoundRectStrokeDecorator(Box elem, float thickness, float baseline) {
        super(elem, thickness, baseline);
    }

    @Override
    public final void draw(FontReceiver drawer, float x, float y) {
        float left = space;
        float offset = this.thickness;
        // Content is shifted right by the inner space plus the stroke thickness so it sits inside
        // the frame.
        box.draw(drawer, x + left + offset, y);

        CanvasRenderer r = (CanvasRenderer) drawer;
        StrokeState oldGS = r.getStroke();
        r.setStroke(new StrokeState(offset));
        float halfOffset = offset / 2;
        // Corner radius is half the smaller of inner width and inner height; e.g. width 10, height
        // plus depth 6 and thickness 2 give 0.5 * min(8, 4) = 2.
        float rounding = 0.5f * (Math.min(width - offset, depth + height - offset));

        // Inset by half the thickness because Android centers strokes on the path, so the full
        // stroke stays within the box.
        float rectX = x + halfOffset;
        float rectY = y - height + halfOffset;
        float rectWidth = width - offset;
        float rectHeight = depth + height - offset;
        Paint paint = r.paint;
        paint.setStyle(Paint.Style.STROKE);
        RectF rect = r.rect;
        rect.set(rectX, rectY, rectWidth + rectX, rectHeight + rectY);
        r.canvas.drawRoundRect(rect, rounding, rounding, paint);
        r.setStroke(oldGS);
    }

    @Override
    public final int getLastFontId() {
        return box.getLastFontId();
    }
}
