/*
 * Draws a table border as a stroked rectangle over the drawable's bounds, with the paint switched
 * to stroke style once in the constructor. update sets the stroke width and color and asks for a
 * redraw, and while the width is zero or less nothing is drawn.
 */
package io.noties.markwon.recycler.table;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

class TableBorderDrawable extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TableBorderDrawable() {
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // A zero width set through update hides the border entirely, where a zero-width Paint
        // stroke would otherwise draw a hairline.
        if (paint.getStrokeWidth() > 0) {
            canvas.drawRect(getBounds(), paint);
        }
    }

    @Override
    public void setAlpha(int i) {

    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }

    public void update(int width, int color) {
        paint.setStrokeWidth(width);
        paint.setColor(color);
        invalidateSelf();
    }
}
