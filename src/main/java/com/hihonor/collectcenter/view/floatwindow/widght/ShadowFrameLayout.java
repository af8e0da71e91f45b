/*
 * Paints a rounded, filled background with a drop shadow behind its children, using the radius,
 * colours, elevation and offsets read from XML attributes, with resource defaults. The constructor
 * builds the paint and pads the content by elevation plus offset on each side. dispatchDraw fills
 * a rectangle inset by the same amounts before drawing the children, so the children sit inside
 * the area the shadow surrounds.
 */
package com.hihonor.collectcenter.view.floatwindow.widght;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.hihonor.collectcenter.R;

import unnamed.AppLogger;

import unnamed.StyleableIds;

public class ShadowFrameLayout extends FrameLayout {

    public float cornerRadius;

    public int shadowColor;

    /**
     * Serves both as the shadow blur radius and as part of the padding and inset on every side.
     */
    public float shadowElevation;

    public float shadowOffsetX; // SDK自定义属性，暂用该属性用作背景边距（阴影边距）

    public float shadowOffsetY; // SDK自定义属性，暂用该属性用作背景边距（阴影边距）

    public int backgroundColor;

    public Paint shadowPaint;

    public ShadowFrameLayout(Context context) {
        this(context, null);
    }

    public ShadowFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without attributes every field keeps its Java default of zero, giving a transparent
        // background with no shadow or padding.
        if (attrs != null) {

            // try-with-resources recycles the TypedArray by closing it; an exception partway
            // through leaves the later fields at zero and is only logged.
            try (TypedArray ta = getContext().obtainStyledAttributes(attrs, StyleableIds.ShadowLayout)) {

                if (ta != null) {

                    // Indices follow StyleableIds.ShadowLayout: 0 background, 1 corner, 2
                    // shadow colour, 3 elevation, 4 offset X, 5 offset Y.
                    cornerRadius = ta.getDimension(1,
                            getResources().getDimension(R.dimen.cardview_default_radius));

                    shadowColor = ta.getColor(2,
                            getResources().getColor(R.color.default_shadow_color));

                    shadowElevation = ta.getDimension(3,
                            getResources().getDimension(R.dimen.cardview_default_elevation));

                    backgroundColor = ta.getColor(0,
                            getResources().getColor(R.color.capsule_bg_color));

                    shadowOffsetX = ta.getDimension(4, 0);

                    shadowOffsetY = ta.getDimension(5, 0);
                }
            } catch (UnsupportedOperationException e) {
                AppLogger.error("ShadowFrameLayout", "init catchd a UnsupportedOperationException");
            } catch (RuntimeException e) {
                AppLogger.error("ShadowFrameLayout", "init catchd a RuntimeException");
            }
        }
        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint.setShadowLayer(shadowElevation, shadowOffsetX, shadowOffsetY, shadowColor);
        shadowPaint.setColor(backgroundColor);
        shadowPaint.setStyle(Paint.Style.FILL);
        // For example, elevation 8 and offset X 2 give 10 px of padding on the left and right; any
        // fraction is dropped by the cast.
        int boundPaddingValueX = (int) (shadowElevation + shadowOffsetX);
        int boundPaddingValueY = (int) (shadowElevation + shadowOffsetY);
        // Each offset is applied to both sides of its axis, keeping the content centred.
        setPadding(boundPaddingValueX, boundPaddingValueY, boundPaddingValueX, boundPaddingValueY);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // 注意边界处理，这里用带X轴和Y轴偏移边
        RectF bound = new RectF(
                shadowElevation + shadowOffsetX,
                shadowElevation + shadowOffsetY,
                getWidth() - shadowElevation - shadowOffsetX,
                getHeight() - shadowElevation - shadowOffsetY);

        // Drawn before super.dispatchDraw so the background lies beneath the children.
        canvas.drawRoundRect(bound, cornerRadius, cornerRadius, shadowPaint);
        super.dispatchDraw(canvas);
    }
}
