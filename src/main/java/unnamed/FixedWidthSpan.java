/*
 * Replaces a text range with blank space of a fixed width in pixels.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

public final class FixedWidthSpan extends ReplacementSpan {
  public final int width;

  public FixedWidthSpan(int width) {
    this.width = width;
  }

  @Override
  public void draw(
      Canvas canvas,
      CharSequence text,
      int start,
      int end,
      float x,
      int top,
      int y,
      int bottom,
      Paint paint) {}

  /**
   * The result ignores the paint and the text, and fm is left unchanged.
   */
  @Override
  public int getSize(
      Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
    return width;
  }
}
