/*
 * Frame layout that paints a rotating gradient border drawable behind its children. The
 * constructor reads border width, corner radius, shadow radius, track color, duration, and
 * optional color and position arrays from XML. It pads the content by the shadow radius and copies
 * everything onto the drawable. startShimmer creates and starts the drawable's rotation animator
 * and onDetachedFromWindow cancels it. The drawable's invalidations are routed back here so each
 * frame repaints the layout, and onSizeChanged keeps the drawable's bounds equal to the view.
 */
package com.hihonor.collectcenter.view.shimmer;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import unnamed.DrawableAnimatorListener;
import unnamed.GradientSpinnerDrawable;
import unnamed.StyleableIds;

public class ShimmerFrameLayout extends FrameLayout {
    public final GradientSpinnerDrawable shimmer = new GradientSpinnerDrawable();
    /**
     * Default gradient stops, used unless gradient_colors is set. Like positions below, it holds
     * ten entries.
     */
    public int[] colors = new int[]{
            Color.parseColor("#8CCAFF"),
            Color.parseColor("#80B5FF"),
            Color.parseColor("#CD8FFF"),
            Color.parseColor("#FF8FA3"),
            Color.parseColor("#FFD073"),
            Color.parseColor("#FFD073"),
            Color.parseColor("#FF8FA3"),
            Color.parseColor("#CD8FFF"),
            Color.parseColor("#80B5FF"),
            Color.parseColor("#8CCAFF"),
    };
    /**
     * Default stop positions run from 0.1 to 1.0 in steps of 0.1. An XML gradient_positions array
     * replaces them.
     */
    public float[] positions = new float[]{0.1f, 0.2f, 0.3f, 0.4f, 0.5f, 0.6f, 0.7f, 0.8f, 0.9f, 1f};
    public float borderWidth = 0f;
    public float borderRadius = 0f;
    public float shadowRadius = 0f;
    public int backgroundColor = 0;
    public int animationDuration = 3000;

    public ShimmerFrameLayout(Context context) {
        this(context, null);
    }

    public ShimmerFrameLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShimmerFrameLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, StyleableIds.ShimmerFrameLayout);
        // These getters overwrite every field initializer. With no attributes the values become 8,
        // 48 and 32 pixels and 2000 ms, not the 3000 ms set above.
        borderWidth = array.getDimension(StyleableIds.ShimmerFrameLayout_border_width, 8f);
        borderRadius = array.getDimension(StyleableIds.ShimmerFrameLayout_border_radius, 48f);
        shadowRadius = array.getDimension(StyleableIds.ShimmerFrameLayout_shadow_radius, 32f);
        backgroundColor = array.getColor(StyleableIds.ShimmerFrameLayout_background_color, 0);
        animationDuration = array.getInt(StyleableIds.ShimmerFrameLayout_animation_duration, 2000);
        // Padding is the shadow radius truncated to whole pixels, so 32.7 becomes 32. Children are
        // inset by that amount on every side.
        int padding = (int) shadowRadius;
        setPadding(padding, padding, padding, padding);
        int resourceId = array.getResourceId(StyleableIds.ShimmerFrameLayout_gradient_colors, 0);
        if (resourceId != 0) {
            TypedArray ta = getResources().obtainTypedArray(resourceId);
            List<Integer> colorList = new ArrayList<>();
            for (int i = 0; i < ta.length(); i++) {
                // Only undefined entries are dropped; transparent colors are kept.
                int color = ta.getColor(i, 0);
                if (ta.hasValue(i)) {
                    colorList.add(color);
                }
            }
            colors = new int[colorList.size()];
            for (int i = 0; i < colorList.size(); i++) {
                colors[i] = colorList.get(i);
            }
            ta.recycle();
        }
        int resourcePositionId = array.getResourceId(StyleableIds.ShimmerFrameLayout_gradient_positions, 0);
        if (resourcePositionId != 0) {
            TypedArray ta = getResources().obtainTypedArray(resourcePositionId);
            List<Float> positionList = new ArrayList<>();
            for (int i = 0; i < ta.length(); i++) {
                float position = ta.getFloat(i, 0f);
                // Negative entries are dropped and all others are kept as read. For example, [0,
                // -1, 0.5, 1] yields [0, 0.5, 1], and an entry with no value reads as 0 and is
                // kept.
                if (position >= 0) {
                    positionList.add(position);
                }
            }
            positions = new float[positionList.size()];
            for (int i = 0; i < positionList.size(); i++) {
                positions[i] = positionList.get(i);
            }
            ta.recycle();
        }
        // Pass the attributes on to the drawable
        if (colors != null) {
            shimmer.colors = colors;
        }
        if (positions != null) {
            shimmer.positions = positions;
        }
        shimmer.strokeWidth = borderWidth;
        shimmer.cornerRadius = borderRadius;
        shimmer.blurRadius = shadowRadius;
        // The default trackColor of 0 is fully transparent.
        shimmer.trackColor = backgroundColor;
        shimmer.durationMillis = animationDuration;
        // Registering as callback routes the drawable's invalidations into invalidateDrawable
        // below.
        shimmer.setCallback(this);
        array.recycle();
    }

    /**
     * Safe to call repeatedly: the animator is built once and started only if it isn't running. It
     * copies drawable.durationMillis when it is built, so later duration changes don't apply. With 2000
     * ms, one full turn is 0.18° per ms.
     */
    public final void startShimmer() {
        GradientSpinnerDrawable drawable = shimmer;
        // Lazily create an endless linear rotation from 0 to 360 degrees
        if (drawable.animator == null) {
            drawable.animator = ValueAnimator.ofFloat(0f, 360f);
            drawable.animator.setDuration(drawable.durationMillis);
            drawable.animator.setRepeatCount(ValueAnimator.INFINITE);
            drawable.animator.setInterpolator(new LinearInterpolator());
            drawable.animator.addUpdateListener(new DrawableAnimatorListener(drawable));
        }
        if (!drawable.animator.isRunning()) {
            drawable.animator.start();
        }
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // Drawing before super.dispatchDraw keeps the gradient behind the child views.
        shimmer.draw(canvas);
        super.dispatchDraw(canvas);
    }

    @Override
    public final void invalidateDrawable(@NonNull Drawable dr) {
        super.invalidateDrawable(dr);
        // The super call only repaints for drawables the view itself holds, so the explicit
        // invalidate redraws this one.
        invalidate();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ValueAnimator animator = shimmer.animator;
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Bounds span the whole view, including the padding added for the shadow.
        shimmer.setBounds(0, 0, w, h);
    }
}
