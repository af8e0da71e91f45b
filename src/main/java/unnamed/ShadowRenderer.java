/*
 * Holds the paints, path and gradient color and position arrays used to draw shadows, and derives
 * three alpha variants of one base color. The color arrays start zero-filled and, like the
 * position arrays, are static and shared by all instances.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

public final class ShadowRenderer {
    public static final int[] SHADOW_COLORS = new int[3];
    public static final float[] SHADOW_POSITIONS = {0.0f, 0.5f, 1.0f};
    public static final int[] CORNER_COLORS = new int[4];
    /**
     * Four stops for corners against three for edges, the first two both at 0.0.
     */
    public static final float[] CORNER_POSITIONS = {0.0f, 0.0f, 0.5f, 1.0f};
    public final Path cornerPath = new Path();
    public final Paint fillPaint;
    public final Paint innerPaint;
    public final Paint edgePaint = new Paint();
    public final Paint clearPaint = new Paint();
    public int startAlpha;
    public int midAlpha;
    public int endAlpha;

    /**
     * setBaseColor can run before fillPaint is assigned because it touches only edgePaint, which
     * field initializers create before the constructor body. -16777216 is opaque black, the value
     * of Color.BLACK.
     */
    public ShadowRenderer() {
        setBaseColor(-16777216);
        clearPaint.setColor(Color.TRANSPARENT);
        // Flag 4 is Paint.DITHER_FLAG. innerPaint is copied from this paint after FILL is set, so
        // it starts with the same flag and style but is a separate object.
        Paint paint = new Paint(4);
        this.fillPaint = paint;
        paint.setStyle(Paint.Style.FILL);
        this.innerPaint = new Paint(paint);
    }

    /**
     * Stores the base color combined through ColorUtils2.withAlpha with alphas 68, 20 and 0, and
     * gives edgePaint the first of them.
     */
    public final void setBaseColor(int i) {
        this.startAlpha = ColorUtils2.withAlpha(i, 68);
        this.midAlpha = ColorUtils2.withAlpha(i, 20);
        this.endAlpha = ColorUtils2.withAlpha(i, 0);
        edgePaint.setColor(this.startAlpha);
    }
}
