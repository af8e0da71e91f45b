/*
 * Draws an image clipped to a rounded rectangle, with a thin outline in the divider colour along
 * the same rounded edge. Each constructor calls initPaint, which reads the corner radius, stroke
 * width and colour into the shared paint. onSizeChanged builds the clip path from the full view
 * bounds. Each onDraw clips the image with the path as it stands, then rebuilds the path inset by
 * half the stroke and strokes it. All four corners use cornerRadius unless cornerRadii already
 * holds values.
 */
package com.hihonor.collectcenter.xframe.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.hihonor.uikit.hwresources.R;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;

import unnamed.CollectCenterUtils;
import unnamed.ColorResolver;
import unnamed.DimenIds;

public class BigGridImageView extends HwImageView {
    public static final int DIVIDER_COLOR = R.color.magic_color_divider_horizontal;

    public final Paint paint = new Paint();

    public float strokeWidth;

    /**
     * Eight radii, an x and y pair for each corner in the order Path.addRoundRect takes them; when
     * null or empty it is filled with cornerRadius on first use.
     */
    public float[] cornerRadii;

    public float cornerRadius;

    /**
     * Shared by onSizeChanged and onDraw: onDraw clips with whatever path it holds on entry, then
     * replaces it with the inset outline path.
     */
    public final Path clipPath = new Path();

    public final RectF contentRect = new RectF();

    public BigGridImageView(Context context) {
        super(context);
        initPaint();
    }

    public BigGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public BigGridImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public void initPaint() {
        cornerRadius =
                getContext().getResources().getDimensionPixelSize(DimenIds.custom_dp_10);
        strokeWidth = CollectCenterUtils.floatDpToPixels(getContext(), 0.25f);
        int color = ColorResolver.getColor(getContext(), DIVIDER_COLOR);
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // save and restore limit the clip to the image drawing, so the outline stroked afterwards
        // is not clipped by it.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();

        // Inset by half the stroke so a stroke centred on the edge stays inside the bounds. For
        // example, a 1px stroke gives an offset of 0.5px.
        float offset = strokeWidth / 2.0f;
        contentRect.set(offset,
                offset, getWidth() - strokeWidth / 2.0f,
                getHeight() - strokeWidth / 2.0f);

        // Only fills defaults; radii set before this point are kept as they are.
        if (cornerRadii == null || cornerRadii.length == 0) {
            cornerRadii = new float[] {
                    cornerRadius, cornerRadius,
                    cornerRadius, cornerRadius,
                    cornerRadius, cornerRadius,
                    cornerRadius, cornerRadius
            };
        }

        clipPath.reset();
        clipPath.addRoundRect(contentRect, cornerRadii, Path.Direction.CW);
        clipPath.close();
        canvas.drawPath(clipPath, paint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Reports exactly the sizes carried by the measure specs, so the drawable's own size never
        // changes the view size; under an AT_MOST spec the view takes the whole available size.
        setMeasuredDimension(
                MeasureSpec.getSize(widthMeasureSpec),
                MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldw, int oldh) {
        super.onSizeChanged(width, height, oldw, oldh);
        // Uses the full bounds with no stroke inset; onDraw later replaces this with the inset
        // rectangle.
        contentRect.set(0, 0, width, height);

        if (cornerRadii == null || cornerRadii.length == 0) {
            cornerRadii = new float[] {
                    cornerRadius, cornerRadius,
                    cornerRadius, cornerRadius,
                    cornerRadius, cornerRadius,
                    cornerRadius, cornerRadius
            };
        }

        clipPath.reset();
        clipPath.addRoundRect(contentRect, cornerRadii, Path.Direction.CW);
        clipPath.close();
    }
}
