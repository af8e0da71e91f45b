/*
 * An image view that draws with anti-aliasing and bitmap filtering turned on: onDraw puts one
 * PaintFlagsDrawFilter on the canvas before the parent draws, so scaled images render with
 * smoothed edges.
 */
package com.hihonor.collectcenter.view.fullscreen;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;

import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;

public class AntiAliasImageView extends HwImageView {

    /**
     * Clears no flags (0) and adds the anti-alias and bitmap-filter flags to each paint used on
     * the canvas. It is built once per view instead of once per frame.
     */
    public final PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0,
            Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public AntiAliasImageView(Context context) {
        super(context);
    }

    public AntiAliasImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AntiAliasImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Set before super.onDraw so that all of the parent's drawing already goes through the
        // filter.
        canvas.setDrawFilter(drawFilter);
        super.onDraw(canvas);
    }

}
