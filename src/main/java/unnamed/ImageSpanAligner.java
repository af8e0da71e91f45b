/*
 * An image span whose mode chooses how the drawable sits against the text. Mode 0 rewrites the
 * line metrics and offsets the drawable, mode 1 pins the drawable's top to the font ascent, and
 * other modes align it near the line bottom. getSize is custom only for mode 0 and otherwise
 * defers to ImageSpan.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 文字に合わせて配置する
 */
public final class ImageSpanAligner extends ImageSpan {
    public final int mode;

    /**
     * Uses mode 0.
     */
    public ImageSpanAligner(Drawable d) {
        super(d);
        this.mode = 0;
    }

    public ImageSpanAligner(Drawable d, int verticalAlignment, int mode) {
        super(d, verticalAlignment);
        this.mode = mode;
    }

    @Override
    public int getSize(Paint paint, CharSequence text,
                       int start, int end,
                       Paint.FontMetricsInt fm) {

        int size;
        switch (this.mode) {
        case 0: {
            Drawable d = this.getDrawable();
            if (d == null) {
                size = 0;
            } else {
                Rect b = d.getBounds();
                if ((null != fm) && (null != paint)) {
                    Paint.FontMetricsInt font = paint.getFontMetricsInt();
                    final int fontSize = (font.bottom - font.top);
                    final int halfDrawableSize = (b.bottom - b.top) / 2;
                    // v.top == baseline - halfDrawableSize - (fontSize/4)
                    // v.bottom == baseline + halfDrawableSize - (fontSize/4)
                    final int bottom = halfDrawableSize - (fontSize / 4);
                    // With a font top of -40 and bottom of 10, fontSize is 50. A 30-pixel-tall
                    // drawable gives halfDrawableSize 15, so top and ascent become -27 and bottom
                    // and descent become 3. This lifts the drawable a quarter of the font size
                    // above the baseline-centered position.
                    fm.top = fm.ascent = -(halfDrawableSize + (fontSize / 4));
                    fm.bottom = fm.descent = bottom;
                }
                // The reported width is the right edge of the drawable bounds; a null drawable
                // gives width 0.
                size = b.right;
            }
        } break;
        default:
            size = super.getSize(paint, text, start, end, fm);
            break;
        }
        return size;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        switch (this.mode) {
        case 0: {
            // A missing canvas or drawable is logged, and the span draws nothing.
            if (canvas == null) {
                DebugLog.log("SearchConditionFragment", "draw null canvas.");
                return;
            }

            Drawable b = this.getDrawable();
            if (b == null) {
                DebugLog.log("SearchConditionFragment", "drawable is null.");
                return;
            }

            canvas.save();

            final int transY = MiscUtils2.scaleOffset(bottom - top, b.getBounds().bottom, 2, top);

            canvas.translate(x, transY);

            b.draw(canvas);
            canvas.restore();
        } break;
        case 1: {
            Drawable b = this.getDrawable();
            canvas.save();

            // y is the baseline and ascent is negative, so this places the drawable's top at the
            // font ascent line.
            final float transY = (y + paint.getFontMetrics().ascent);
            canvas.translate(x, transY);

            b.draw(canvas);
            canvas.restore();
        } break;
        default: {
            final Drawable b = this.getDrawable();
            canvas.save();

            if (b != null) {
                final float transX = x;
                // Puts the drawable's bottom at the line bottom, raised by half the font descent.
                final float transY = bottom - b.getBounds().bottom - (paint.getFontMetricsInt().descent / 2);

                canvas.translate(transX, transY);

                b.draw(canvas);
                canvas.restore();
            }
        } break;
        }
    }
}
