/*
 * Frame layout that paints a line-shimmer drawable underneath its children. The constructor reads
 * line height, spacing, duration and an optional color-array resource from XML and copies them
 * onto the drawable. The view registers itself as the drawable's callback, so each drawable
 * invalidation repaints the layout. It keeps the drawable's bounds equal to the view size and
 * cancels the drawable's animator when the view leaves the window.
 */
package com.hihonor.collectcenter.view.shimmer;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import unnamed.LineShimmerDrawable;
import unnamed.StyleableIds;

public class LoadingLineShimmerFrameLayout extends FrameLayout {
    public final LineShimmerDrawable shimmer = new LineShimmerDrawable();
    public int[] colors = new int[0];
    public float lineHeight = 0f;
    public float spacing = 0f;
    public int duration = 2000;

    public LoadingLineShimmerFrameLayout(Context context) {
        this(context, null);
    }

    public LoadingLineShimmerFrameLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingLineShimmerFrameLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Each getter below overwrites its field initializer. With no XML attributes the view
        // therefore uses 56 px, 100 px and 3000 ms, not the initial field values.
        TypedArray array = context.obtainStyledAttributes(attrs, StyleableIds.LoadingLineShimmer);
        lineHeight = array.getDimension(StyleableIds.LoadingLineShimmer_line_height, 56f);
        spacing = array.getDimension(StyleableIds.LoadingLineShimmer_spacing, 100f);
        duration = array.getInt(StyleableIds.LoadingLineShimmer_duration, 3000);
        int resourceId = array.getResourceId(StyleableIds.LoadingLineShimmer_colors, 0);
        if (resourceId != 0) {
            TypedArray ta = getResources().obtainTypedArray(resourceId);
            List<Integer> colorList = new ArrayList<>();
            for (int i = 0; i < ta.length(); i++) {
                int color = ta.getColor(i, 0);
                // Entries that resolve to 0, whether missing or fully transparent, are skipped. A
                // three-color array with one transparent entry yields a two-element colors array.
                if (color != 0) {
                    colorList.add(color);
                }
            }
            colors = new int[colorList.size()];
            for (int i = 0; i < colorList.size(); i++) {
                colors[i] = colorList.get(i);
            }
            ta.recycle();
        }
        // Pass the attributes on to the drawable
        if (colors != null) {
            shimmer.colors = colors;
        }
        shimmer.lineHeight = lineHeight;
        shimmer.spacing = spacing;
        shimmer.duration = duration;
        // Without this callback, invalidations raised by the drawable would not reach
        // invalidateDrawable below, and the shimmer would not repaint.
        shimmer.setCallback(this);
        array.recycle();
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // Drawing the drawable before super.dispatchDraw puts the shimmer behind the child views.
        shimmer.draw(canvas);
        super.dispatchDraw(canvas);
    }

    @Override
    public final void invalidateDrawable(@NonNull Drawable dr) {
        super.invalidateDrawable(dr);
        // The super call only repaints for drawables the view itself holds, such as its
        // background. The explicit invalidate is what redraws this shimmer.
        invalidate();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (shimmer.animator != null) {
            // Stops the animator from running while the view is detached. Nothing in this class
            // restarts it on reattach.
            shimmer.animator.cancel();
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Bounds cover the whole view, padding included.
        shimmer.setBounds(0, 0, w, h);
    }
}
