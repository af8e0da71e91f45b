package unnamed;

import android.graphics.Canvas;

public final class RotatedDrawable extends LayoutResult {
    public final LayoutResult delegate;
    public final float offsetX;
    public final float offsetY;
    public final float minX;
    public final double angleRad;

    public RotatedDrawable(LayoutResult drawable, double degrees, float x, float y) {
        super(null, null);
        delegate = drawable;
        // Example: 90 degrees gives PI / 2.
        angleRad = Math.PI * degrees / 180;
        width = drawable.width;
        height = drawable.height;
        left = drawable.left;

        var sin = Math.sin(angleRad);
        var cos = Math.cos(angleRad);
        // Translation that makes the rotation turn about (x, y) rather than the origin.
        offsetX = (float) (x * (1 - cos) + y * sin);
        offsetY = (float) (y * (1 - cos) - x * sin);

        // Extremes of the rotated box corners. offsetX shifts both equally, so it cancels in the
        // extent stored in left.
        float sinMax = (float) Math.max(-width * sin, Math.max(height * sin, Math.max(height * sin + left * cos, left * cos - width * sin)));
        float sinMin = (float) Math.min(-width * sin, Math.min(height * sin, Math.min(height * sin + left * cos, left * cos - width * sin)));

        float cosMax = (float) Math.max(width * cos, Math.max(-height * cos, Math.max(-height * cos + left * sin, width * cos + left * sin)));
        float cosMin = (float) Math.min(width * cos, Math.min(-height * cos, Math.min(-height * cos + left * sin, width * cos + left * sin)));
        this.left = (sinMax + offsetX) - (sinMin + offsetX);
        this.width = cosMax + offsetY;
        this.height = -cosMin - offsetY;

        this.minX = sinMin + offsetX;
    }

    @Override
    public void draw(FontReceiver canvas, float x, float y) {
        var delegate = this.delegate;
        var y2 = y - offsetY;
        var x2 = offsetX - minX + x;

        ((CanvasHolder) canvas).canvas.rotate((float) Math.toDegrees(-angleRad), (float) x2, (float) y2);
        // The canvas is rotated around the drawing point and turned back afterwards, so later
        // drawing sees an unrotated canvas.
        delegate.draw(canvas, x2, y2);
        ((CanvasHolder) canvas).canvas.rotate((float) Math.toDegrees(angleRad), (float) x2, (float) y2);
    }

    @Override
    public int getType() {
        return delegate.getType();
    }
}
