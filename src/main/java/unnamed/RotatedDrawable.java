/*
 * Wraps a formula box so it draws rotated by an angle in degrees around the point (x, y). It
 * reports the rotated shape's width, height and depth for layout, and the constructor computes
 * that extent once.
 */
package unnamed;

import android.graphics.Canvas;
import org.scilab.forge.jlatexmath.Box;
import ru.noties.jlatexmath.awt.Graphics2D;

public final class RotatedDrawable extends Box {
    public final Box delegate;
    public final float offsetX;
    public final float offsetY;
    public final float minX;
    public final double angleRad;

    public RotatedDrawable(Box drawable, double degrees, float x, float y) {
        super(null, null);
        delegate = drawable;
        angleRad = Math.PI * degrees / 180;
        // Copied first because the corner formulas below read these fields before overwriting
        // them.
        height = drawable.getHeight();
        depth = drawable.getDepth();
        width = drawable.getWidth();

        var sin = Math.sin(angleRad);
        var cos = Math.cos(angleRad);
        offsetX = (float) (x * (1 - cos) + y * sin);
        offsetY = (float) (y * (1 - cos) - x * sin);

        // Extremes of the rotated box corners. offsetX shifts both equally, so it cancels in the
        // extent stored in width.
        float sinMax = (float) Math.max(-height * sin, Math.max(depth * sin, Math.max(depth * sin + width * cos, width * cos - height * sin)));
        float sinMin = (float) Math.min(-height * sin, Math.min(depth * sin, Math.min(depth * sin + width * cos, width * cos - height * sin)));

        float cosMax = (float) Math.max(height * cos, Math.max(-depth * cos, Math.max(-depth * cos + width * sin, height * cos + width * sin)));
        float cosMin = (float) Math.min(height * cos, Math.min(-depth * cos, Math.min(-depth * cos + width * sin, height * cos + width * sin)));
        // Example: at 0 degrees both offsets are 0 and the size is unchanged. At 90 degrees the
        // width becomes about the original height plus depth.
        this.width = (sinMax + offsetX) - (sinMin + offsetX);
        this.height = cosMax + offsetY;
        this.depth = -cosMin - offsetY;

        this.minX = sinMin + offsetX;
    }

    @Override
    public void draw(Graphics2D canvas, float x, float y) {
        var delegate = this.delegate;
        var y2 = y - offsetY;
        // Shifting by -minX puts the leftmost rotated corner at x. Rotating back after drawing
        // leaves the canvas unturned for later boxes.
        var x2 = offsetX - minX + x;

        canvas.rotate(-angleRad, x2, y2);
        delegate.draw(canvas, x2, y2);
        canvas.rotate(angleRad, x2, y2);
    }

    @Override
    public int getLastFontId() {
        return delegate.getLastFontId();
    }
}
