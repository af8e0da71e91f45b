/*
 * jlatexmath Box that paints a solid rectangle of its width and height on an Android canvas. The
 * rectangle's bottom edge sits on the baseline y and is moved down by yOffset when that is
 * non-zero. It reports no font, returning -1.
 */
package unnamed;

import org.scilab.forge.jlatexmath.Box;
import android.graphics.Paint;

public final class FilledRectElement extends Box {
    public final float yOffset;

    public FilledRectElement(float height, float width, float shift) {
        super(null, null);
        this.yOffset = 0.0f;
        this.height = height;
        this.width = width;
        this.shift = shift;
    }

    /**
     * The int argument is never read. It only separates this constructor from the one taking
     * shift, and here shift is set to zero.
     */
    public FilledRectElement(float height, float width, float yOffset, int mark) {
        super(null, null);
        this.height = height;
        this.width = width;
        this.shift = 0.0F;
        this.yOffset = yOffset;
    }

    @Override
    public final void draw(FontReceiver receiver, float x, float y) {
        DrawContext drawContext = (DrawContext) receiver;
        // draw sets the paint style to FILL, so the state saved here is restored after drawing.
        CharBuffer2 charBuffer2 = drawContext.saveState();
        float yOffset = this.yOffset;
        Paint localPaint = drawContext.paint;
        // Worked example: height 10 and width 4 drawn at x=2, y=20 fill (2,10)-(6,20). With
        // yOffset 3 the same box fills (2,13)-(6,23).
        if (yOffset == 0.0F) {
            float top = y - this.height;
            float right = this.width + x;
            float bottom = top + this.height;
            localPaint.setStyle(Paint.Style.FILL);
            drawContext.canvas.drawRect(x, top, right, bottom, localPaint);
        } else {
            float height = this.height;
            float top = y - height + yOffset;
            float right = this.width + x;
            float bottom = top + height;
            localPaint.setStyle(Paint.Style.FILL);
            drawContext.canvas.drawRect(x, top, right, bottom, localPaint);
        }
        drawContext.restoreState(charBuffer2);
    }

    @Override
    public final int getLastFontId() {
        return -1;
    }
}
