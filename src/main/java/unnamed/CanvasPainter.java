/*
 * Base for drawing a progress indicator described by a ProgressIndicatorSpec: subclasses paint the
 * body for a fraction, indexed labels at box offsets and an overlay, and report their size.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public abstract class CanvasPainter {
    public final ProgressIndicatorSpec host;
    /**
     * The constructor does not set this, so it stays null until assigned from outside.
     */
    public CanvasRenderer renderer;

    public CanvasPainter(ProgressIndicatorSpec hostContainer) {
        host = hostContainer;
    }

    public abstract void draw(Canvas canvas, Rect clipBounds,float fraction);

    public abstract void drawLabel(int index, Paint paint, Canvas canvas, float boxOffsetX, float boxOffsetY);

    public abstract void drawOverlay(Canvas canvas, Paint paint);

    public abstract int getWidth();
    public abstract int getHeight();
}
