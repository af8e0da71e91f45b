/*
 * A shape drawable that draws centered text and slides itself sideways to stay inside
 * screenBounds. draw saves the canvas, shifts left or right by getTextTranslationX, shifts up by a
 * radius-based amount and scales about a pivot, then draws the shape and the text. Whenever the
 * bounds change, the edge treatment is rebuilt with the opposite shift, so the shape outline
 * follows the same clamping. screenBounds, edgeMargin and textOffset must be set before drawing
 * for the shift to mean anything.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;

public final class ShapeTextDrawable extends ShapeDrawable implements Stateful {
    public final Context context;
    public final Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
    public final LayoutChangeListener drawableHelper;
    public int edgeMargin;
    public float alpha = 1.0f;
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
    /**
     * Vertical scale pivot as a fraction of height: 0.5 is the center and 1.0 the bottom edge.
     */
    public float pivotY = 0.5f;
    public final TextHelper textHelper = new TextHelper(this);
    public final Rect screenBounds = new Rect();
    public int minWidth;
    public int minHeight;
    public CharSequence text;
    public int horizontalPadding;
    public int textOffset;
    public int radius;

    public ShapeTextDrawable(Context context, int i) {
        super(context, null, 0, i);
        this.drawableHelper = new LayoutChangeListener(this);
        this.context = context;
        TextPaint textPaint = this.textHelper.paint;
        // Sets the text paint's density from the display, and centered alignment makes the x
        // passed to drawText the midpoint of the text.
        textPaint.density = this.context.getResources().getDisplayMetrics().density;
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override // unnamed.ShapeDrawable, android.graphics.drawable.Drawable
    public final void draw(Canvas canvas) {
        canvas.save();
        float textTranslationX = getTextTranslationX();
        double d = this.radius;
        // Moves the drawing up by (sqrt(2) - 1) times the radius; a radius of 10 gives about -4.14
        // pixels.
        float fSqrt = (float) (-(Math.sqrt(2.0d) * d - d));
        canvas.scale(this.scaleX, this.scaleY, getBounds().left + (getBounds().width() * 0.5f), getBounds().top + (getBounds().height() * this.pivotY));
        canvas.translate(textTranslationX, fSqrt);
        super.draw(canvas);
        if (this.text != null) {
            Rect bounds = getBounds();
            float fCenterY = bounds.centerY();
            TextHelper helper = this.textHelper;
            helper.paint.getFontMetrics(this.fontMetrics);
            Paint.FontMetrics fontMetrics = this.fontMetrics;
            // Centers the glyphs vertically; ascent is negative, so with ascent -20 and descent 5
            // the baseline is centerY + 7.5.
            int i = (int) (fCenterY - ((fontMetrics.descent + fontMetrics.ascent) / 2.0f));
            // State and alpha are copied to the paint only when a text appearance is set.
            if (helper.appearance != null) {
                helper.paint.drawableState = getState();
                helper.updateTextPaintDrawState(this.context);
                helper.paint.setAlpha((int) (this.alpha * 255.0f));
            }
            CharSequence charSequence = this.text;
            canvas.drawText(charSequence, 0, charSequence.length(), bounds.centerX(), i, helper.paint);
        }
        // Undoes the scale and translate so callers see the canvas unchanged.
        canvas.restore();
    }

    @Override // unnamed.ShapeDrawable, android.graphics.drawable.Drawable
    public final int getIntrinsicHeight() {
        // At least the text size, and never less than minHeight.
        return (int) Math.max(this.textHelper.paint.getTextSize(), this.minHeight);
    }

    @Override // unnamed.ShapeDrawable, android.graphics.drawable.Drawable
    public final int getIntrinsicWidth() {
        float measureText = this.horizontalPadding * 2;
        CharSequence charSequence = this.text;
        // Padding on both sides plus the measured text width, and at least minWidth; padding 8
        // with text width 30 gives 46, even if minWidth is 40.
        return (int) Math.max(measureText + (charSequence == null ? 0.0f : this.textHelper.measureText(charSequence.toString())), this.minWidth);
    }

    @Override // unnamed.ShapeDrawable, android.graphics.drawable.Drawable
    public final void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        ShapeAppearanceBuilder builder = drawableState.shapeAppearanceModel.toBuilder();
        // The edge depends on the bounds through the translation and the width, so it is rebuilt
        // on every bounds change.
        builder.edgeTreatment = createEdgeTreatment();
        setShapeAppearanceModel(builder.build());
    }

    // Horizontal shift that keeps the drawable inside the screen bounds.
    public final float getTextTranslationX() {
        Rect rect = this.screenBounds;
        int i;
        // The right overflow is checked first. With screen right 1080, bounds right 1070, margin
        // 16 and offset 0, the result is -6, a shift left of 6 pixels.
        if (rect.right - getBounds().right - this.edgeMargin - this.textOffset < 0) {
            i = rect.right - getBounds().right - this.edgeMargin - this.textOffset;
        } else {
            // Only when the right edge fits and the left gap is positive does it shift right;
            // otherwise there is no shift.
            if (rect.left - getBounds().left - this.edgeMargin + this.textOffset <= 0) {
                return 0.0f;
            }
            i = rect.left - getBounds().left - this.edgeMargin + this.textOffset;
        }
        return i;
    }

    public final ShiftedEdgeTreatment createEdgeTreatment() {
        float textTranslationX = -getTextTranslationX();
        // Half of the width left after removing sqrt(2) times the radius; a width of 100 with
        // radius 10 gives about 42.93.
        float width = ((float) (getBounds().width() - (Math.sqrt(2.0d) * this.radius))) / 2.0f;
        // Takes the opposite of the draw translation and clamps it to plus or minus that
        // half-width before passing it to the shifted edge.
        return new ShiftedEdgeTreatment(new ArcPathShape(this.radius), Math.min(Math.max(textTranslationX, -width), width));
    }
}
