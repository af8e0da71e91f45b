/*
 * Draws a text range as a replacement span, using a copy of the paint with an optional size
 * override, fake bold, antialiasing and horizontal padding on both sides. getSize reports the
 * measured width plus both paddings, truncated to int. draw places the text after the left padding
 * and shifts its baseline so it is centred vertically with text drawn by the original paint. Both
 * methods work on a new Paint copy, so the paint passed in is left unchanged.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

public final class PaddedBoldSpan extends ReplacementSpan {
    public final boolean boldText = true;
    public final int leftPadding;
    public final int rightPadding;
    public final int textColor;
    public final float textSize;

    public PaddedBoldSpan(int textColor, int leftPadding, int rightPadding, float textSize) {
        this.textColor = textColor;
        this.leftPadding = leftPadding;
        this.rightPadding = rightPadding;
        this.textSize = textSize;
    }

    @Override // android.text.style.ReplacementSpan
    public final void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Paint.FontMetrics paintFm = paint.getFontMetrics();
        Paint specPaint = new Paint(paint);
        float f = this.textSize;
        // A textSize of zero or less keeps the original paint's size.
        if (f > 0.0f) {
            specPaint.setTextSize(f);
        }
        if (this.boldText) {
            specPaint.setFakeBoldText(true);
        }
        specPaint.setAntiAlias(true);
        Paint.FontMetrics specFm = specPaint.getFontMetrics();
        // Each font's vertical centre lies (ascent + descent) / 2 from the baseline, and the
        // baseline moves by the difference between the two centres. With an original ascent of -20
        // and descent of 5 (centre -7.5) and a span ascent of -30 and descent of 8 (centre -11),
        // baseline2 is y + 3.5, so the larger text sits 3.5 lower.
        float textY = y + ((paintFm.ascent + paintFm.descent) / 2.0f);
        float baseline = y + ((specFm.ascent + specFm.descent) / 2.0f);
        float fontY = textY - baseline;
        float baseline2 = fontY + y;
        float textWidth = specPaint.measureText(text, start, end);
        float rectTop = specFm.ascent + baseline2;
        float rectBottom = specFm.descent + baseline2;
        float offsetRightBound = x + textWidth + this.leftPadding + this.rightPadding;
        new RectF(x, rectTop - 0, offsetRightBound, rectBottom + 0);
        int orgTextColor = specPaint.getColor();
        specPaint.setColor(this.textColor);
        canvas.drawText(text, start, end, x + this.leftPadding, baseline2, specPaint);
        specPaint.setColor(orgTextColor);
    }

    @Override // android.text.style.ReplacementSpan
    public final int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        Paint specPaint = new Paint(paint);
        float f = this.textSize;
        if (f > 0.0f) {
            specPaint.setTextSize(f);
        }
        if (this.boldText) {
            specPaint.setFakeBoldText(true);
        }
        float textWidth = specPaint.measureText(text, start, end);
        // The cast truncates; a width of 40.7 with paddings of 8 and 8 gives 56.
        return (int) (textWidth + this.leftPadding + this.rightPadding);
    }
}
