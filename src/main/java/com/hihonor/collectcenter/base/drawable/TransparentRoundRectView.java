/*
 * Custom view that paints a solid overlay over its whole area except for a rounded-rectangle hole,
 * through which whatever lies beneath shows. The overlay color comes from a theme color resource,
 * optionally overridden by a layout attribute. The hole's inset is derived from the view height
 * and a 16 dp gap.
 */
package com.hihonor.collectcenter.base.drawable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.hihonor.uikit.hwresources.R;

import unnamed.StyleableIds;
import unnamed.SystemUtils;

public class TransparentRoundRectView extends View {
    /**
     * Height in pixels that the transparent hole ends up with, since draw insets every side by
     * half of height minus this value.
     */
    public int gapSize;

    public int overlayColor;

    public TransparentRoundRectView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public TransparentRoundRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public TransparentRoundRectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        gapSize = SystemUtils.dpToPx(context, 16.0F);
        overlayColor = context.getColor(R.color.magic_listcard_bg);
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableIds.TransparentRoundRectView);
            // The theme color loaded above stays in place when the layout omits the overlayColor
            // attribute.
            overlayColor = a.getColor(
                StyleableIds.TransparentRoundRectView_overlayColor,
                overlayColor);
            a.recycle();
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        // 创建画笔
        Paint paint = new Paint();
        paint.setColor(overlayColor); // 设置
        paint.setAntiAlias(true);
        Path path = new Path();
        path.addRect(
            0, // 左边
            0, // 顶边
            getWidth(), // 右边
            getHeight(), // 底边
            Path.Direction.CW);
        // 添加圆角矩形
        Path mPath = new Path();
        // Every side is inset by (height - gapSize) / 2, so the hole is exactly gapSize tall and
        // centered. For example, height 100 px and gapSize 48 px give an inset of 26, so the hole
        // spans y 26 to 74 and x 26 to width minus 26.
        RectF rectF = new RectF(
            (float) (getHeight()-gapSize)/2, // 左边
            (float) (getHeight()-gapSize)/2, // 顶边
            getWidth() -  ((float) (getHeight()-gapSize)/2), // 右边
            getHeight() -  ((float) (getHeight()-gapSize)/2) // 底边
        );
        // Corner radii are a fixed 20 px and do not scale with density.
        mPath.addRoundRect(
            rectF,
            20,
            20,
            Path.Direction.CW);

        // 从大path中减去小path
        path.op(mPath, Path.Op.DIFFERENCE);
        canvas.drawPath(path, paint);
    }
}
