/*
 * jlatexmath Box that draws a row of vertical ticks the height of the box, optionally crossed by a
 * horizontal line at mid-height. draw casts the receiver to CanvasRenderer and swaps in new canvas
 * and stroke states. It draws with the renderer's paint and then puts both saved states back.
 */
package unnamed;

import org.scilab.forge.jlatexmath.Box;
import android.graphics.Canvas;
import android.graphics.Paint;

public final class RulerTickRenderer extends Box {

    public float tickGap;
    public float strokeWidth;
    public int tickCount;
    public boolean drawEndTick;

    @Override
    public final void draw(FontReceiver fontReceiver, float x, float y) {
        CanvasRenderer renderer = (CanvasRenderer) fontReceiver;
        CanvasState canvasState = renderer.getCanvasState();
        SpringState savedStroke = renderer.getStrokeState();
        double scaleX = canvasState.scaleX;
        double scaleY = canvasState.scaleY;
        double scale = 1.0d;
        // When the two scales differ, the canvas keeps its scale and scale stays at 1 for the
        // coordinates.
        if (scaleX == scaleY) {
            // undo a uniform canvas scale and apply it to the coordinates instead
            CanvasState unscaled = canvasState.clone();
            unscaled.scaleX = 1.0d / scaleX;
            unscaled.scaleY = 1.0d / scaleY;
            unscaled.canvas.scale((float) unscaled.scaleX, (float) unscaled.scaleY);
            renderer.setCanvasState(unscaled);
            scale = scaleX;
        }
        // The stroke is multiplied by scale so it keeps its visible width after the canvas scale
        // is undone: width 1 at scale 2 gives 2.
        renderer.setStrokeState(new SpringState((float) (this.strokeWidth * scale)));
        float halfStroke = this.strokeWidth / 2.0f;
        double startX = (x + this.tickGap) * scale;
        // The first tick sits half a gap past startX. With x 0, gap 4, stroke 2 and scale 1,
        // startX is 4, tickX is 6 and the first line is at 7.
        float tickX = (float) (this.tickGap / 2.0f * scale + startX);
        // The step is rounded to whole pixels, so (1.5 + 3) × 1 = 4.5 becomes 5, and the error
        // adds up across ticks.
        int step = (int) Math.round((this.strokeWidth + this.tickGap) * scale);
        Paint paint = renderer.paint;
        for (int i = 0; i < this.tickCount; i++) {
            // Each tick runs from the box top, y minus height, down to the baseline y, both
            // scaled.
            double top = (y - this.height) * scale;
            paint.setStyle(Paint.Style.STROKE);
            Canvas canvas = renderer.canvas;
            float lineX = (float) (halfStroke * scale + tickX);
            canvas.drawLine(lineX, (float) top, lineX, (float) (y * scale), paint);
            tickX += (float) step;
        }
        if (this.drawEndTick) {
            // After the loop tickX is one step past the last tick. With gap 4, stroke 2 and three
            // ticks, the ticks sit at 7, 13 and 19, tickX ends at 24, and the line runs from 4 to
            // 22.
            float lineY = (float) ((y - this.height / 2.0f) * scale);
            paint.setStyle(Paint.Style.STROKE);
            Canvas canvas = renderer.canvas;
            canvas.drawLine((float) startX, lineY, (float) (tickX - scale * this.tickGap / 2.0), lineY, paint);
        }
        // Putting back the original state object and stroke keeps this box's scaling from leaking
        // into whatever the renderer draws next.
        renderer.setCanvasState(canvasState);
        renderer.setStrokeState(savedStroke);
    }

    @Override
    public final int getLastFontId() {
        return -1;
    }

    public RulerTickRenderer(CharBuffer2 first, CharBuffer2 second) {
        super(first, second);
    }
}
