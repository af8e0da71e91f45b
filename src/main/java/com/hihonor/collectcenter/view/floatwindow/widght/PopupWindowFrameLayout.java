/*
 * Draws a rounded, shadowed card as the background of popup content by filling a path inset from
 * the view's edges, using a paint whose colour and shadow come from resources. The path is rebuilt
 * from the current size on each draw.
 */
package com.hihonor.collectcenter.view.floatwindow.widght;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.hihonor.collectcenter.R;

public class PopupWindowFrameLayout extends FrameLayout {
    public final Path path = new Path();
    public Context context;
    public Paint paint = null;

    public PopupWindowFrameLayout(Context context) {
        super(context);
        init(context);
    }

    public PopupWindowFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PopupWindowFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // FrameLayout skips onDraw by default, so without this the card would never be painted.
        setWillNotDraw(false);
        this.context = context;
        paint = new Paint();
        paint.setColor(context.getColor(R.color.magic_card_bg));
        // A shadow radius of 6 with a 2 px downward offset, which the 6 px inset in onDraw leaves
        // room for.
        paint.setShadowLayer(6, 0, 2, context.getColor(R.color.popup_window_shadow_color));
        paint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Rewinding clears the previous frame's rectangle so rectangles do not pile up in the
        // reused path.
        path.rewind();
        //在上下左右增加6个像素的阴影
        RectF rectF = new RectF(6, 6, getWidth() - 6, getHeight() - 6);
        path.addRoundRect(rectF, 46, 46, Path.Direction.CW);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        throw null;
    }

    public void setIPopupWindowCallback(PopupWindowCallback popupWindowCallback) {
    }

    public interface PopupWindowCallback {
        boolean onBackPressed();
    }
}
