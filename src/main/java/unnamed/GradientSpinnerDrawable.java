/*
 * Draws a glowing rounded-rectangle outline: a thick, blurred sweep-gradient stroke is painted
 * with the inside clipped away, then the inside is filled with a track color. The public config
 * fields and rotation are read on every draw call, so changing them takes effect on the next
 * frame. One Paint is shared by both passes, so each pass resets the style, shader, mask filter
 * and color it needs, and the caller's alpha is saved and put back.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.drawable.Drawable;

/**
 * A Drawable that renders a rounded rectangle with a blurred sweep-gradient stroke.
 */
public final class GradientSpinnerDrawable extends Drawable {

  public final Paint paint = new Paint(1);
  public final Matrix matrix = new Matrix();
  public float rotation = 0f;
  public ValueAnimator animator;

  // Config
  public int[] colors = {
      0xFF8CCAFF, 0xFF80B5FF, 0xFFCD8FFF, 0xFFFF8FA3, 0xFFFFD073,
      0xFFFFD073, 0xFFFF8FA3, 0xFFCD8FFF, 0xFF80B5FF, 0xFF8CCAFF
  };
  /**
   * One stop per color. Since the color list mirrors itself, the gradient joins at the 1.0 end in
   * the same color it started with.
   */
  public float[] positions = {0.1f, 0.2f, 0.3f, 0.4f, 0.5f, 0.6f, 0.7f, 0.8f, 0.9f, 1.0f};
  public float strokeWidth = 16f;
  public float cornerRadius = 48f;
  public float blurRadius = 32f;
  public int trackColor = 0x00000000;
  public long durationMillis = 2000L;

  public GradientSpinnerDrawable() {
    paint.setDither(true);
  }

  @Override
  public void draw(Canvas canvas) {
    RectF rect = new RectF(getBounds());
    // Leaves room for the stroke and blur inside the bounds; with the defaults each side moves in
    // by 16 + 32 = 48 pixels.
    rect.inset(strokeWidth + blurRadius, strokeWidth + blurRadius);

    // Stroke paint
    int alpha = paint.getAlpha();
    paint.setStyle(Paint.Style.STROKE);
    // setColor also overwrites the alpha, so the alpha read just above is reapplied on the next
    // line.
    paint.setColor(Color.BLACK);
    paint.setAlpha(alpha);

    // Sweep gradient
    SweepGradient sweepGradient = new SweepGradient(
        rect.centerX(),
        rect.centerY(),
        colors,
        positions
    );

    // Rotate gradient
    Matrix matrix = this.matrix;
    matrix.reset();
    // Rotates the gradient by rotation degrees about the rect's center, so changing rotation spins
    // the colors around the outline.
    matrix.postRotate(rotation, rect.centerX(), rect.centerY());
    matrix.postScale(rect.width(), rect.height(), rect.centerX(), rect.centerY());
    sweepGradient.setLocalMatrix(matrix);
    paint.setShader(sweepGradient);

    // Stroke size
    paint.setStrokeWidth(strokeWidth * 2f);
    paint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.SOLID));

    // Clip out the inside and draw the glowing outline
    int count = canvas.save();
    // The try/finally restores the canvas even if drawing throws, so the clip never leaks into the
    // fill pass or the caller's later drawing.
    try {
      Path clipPath = new Path();
      clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);

      canvas.clipOutPath(clipPath);
      canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
    } finally {
      canvas.restoreToCount(count);
    }

    // Fill the inside with the track color
    paint.setMaskFilter(null);
    paint.setShader(null);
    paint.setColor(trackColor);
    // Scales the track alpha by the drawable alpha; for example, a track alpha of 128 with a paint
    // alpha of 128 gives 128 * 128 / 255 = 64.
    paint.setAlpha(Color.alpha(trackColor) * alpha / 255);
    paint.setStyle(Paint.Style.FILL);
    canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
    // Puts back the caller's alpha, which the track fill replaced.
    paint.setAlpha(alpha);
  }

  @Override
  public void setAlpha(int alpha) {
    paint.setAlpha(alpha);
  }

  @Override
  public void setColorFilter(ColorFilter colorFilter) {
    paint.setColorFilter(colorFilter);
  }

  @Override
  public int getOpacity() {
    return PixelFormat.TRANSLUCENT;
  }
}
