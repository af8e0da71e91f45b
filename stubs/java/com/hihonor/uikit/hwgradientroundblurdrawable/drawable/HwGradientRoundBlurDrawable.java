package com.hihonor.uikit.hwgradientroundblurdrawable.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for the UI kit's round shadow drawable: a circle of the given radius, moved down by the
 * cover offset, whose colour fades from the first to the second colour over the shadow offset.
 */
public class HwGradientRoundBlurDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int[] colors;
    private int shadowOffset;
    private int coverCircleOffset;
    private int radius;

    public HwGradientRoundBlurDrawable(int[] colors, int cornerCount, int shadowOffset) {
        setParams(colors, cornerCount, shadowOffset);
    }

    public void setParams(int[] colors, int cornerCount, int shadowOffset) {
        this.colors = colors.clone();
        this.shadowOffset = shadowOffset;
        invalidateSelf();
    }

    public void setCoverCircleOffset(int offset) {
        this.coverCircleOffset = offset;
        invalidateSelf();
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float outer = radius + shadowOffset;
        if (outer <= 0 || colors.length < 2) {
            return;
        }
        float cx = bounds.exactCenterX();
        float cy = bounds.exactCenterY() + coverCircleOffset;
        paint.setShader(new RadialGradient(cx, cy, outer, new int[] {colors[0], colors[1], 0},
                new float[] {0f, radius / outer, 1f}, Shader.TileMode.CLAMP));
        canvas.drawCircle(cx, cy, outer, paint);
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
