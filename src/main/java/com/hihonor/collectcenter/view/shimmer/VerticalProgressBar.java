/*
 * Thin vertical bar drawn as two lines at the left edge. A full-height track uses the primary
 * paint, and a fill from the top, whose length follows progress, uses the secondary paint. XML
 * attributes set the colors, stroke width and dashing, plus min, max and progress through the same
 * setters that code calls. setMin and setMax keep the bounds in order and pull progress into
 * range. setProgress stores its value and repaints, and animateToEnd runs a property animation
 * over ProgressProperty.
 */
package com.hihonor.collectcenter.view.shimmer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Nullable;

import unnamed.ProgressProperty;
import unnamed.StyleableIds;

public class VerticalProgressBar extends View {

    public static final int INITIAL_OFFSET = 0;
    public final Paint primaryPaint;
    public final Paint secondaryPaint;
    public int primaryColor = Color.GRAY;
    public int secondaryColor = Color.BLUE;
    public float strokeWidth = 10f;
    public int progress = 0;
    public int max = 100;
    public int min = 0;
    /**
     * These flags record whether each bound has been set, so a bound is only clamped against the
     * other once that other one is set.
     */
    public boolean minSet = false;
    public boolean maxSet = false;
    public final DecelerateInterpolator interpolator = new DecelerateInterpolator();
    public float animatedProgress = 0f;
    public boolean dashStroke = false;
    public final ProgressProperty progressProperty;

    public VerticalProgressBar(Context context) {
        this(context, null);
    }

    public VerticalProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        progressProperty = new ProgressProperty("visual_progress");
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, StyleableIds.VerticalProgressBar);
            primaryColor = array.getColor(StyleableIds.VerticalProgressBar_primary_color, Color.GRAY);
            secondaryColor = array.getColor(StyleableIds.VerticalProgressBar_secondary_color, Color.GRAY);
            strokeWidth = array.getDimension(StyleableIds.VerticalProgressBar_stroke_width, 10f);
            dashStroke = array.getBoolean(StyleableIds.VerticalProgressBar_dash_stroke, false);
            // Order matters: min is set before max, and progress last. With min 50 and max 20,
            // setMin raises progress to 50, then setMax raises max to 50.
            setMin(array.getInt(StyleableIds.VerticalProgressBar_min, min));
            setMax(array.getInt(StyleableIds.VerticalProgressBar_max, max));
            setProgress(array.getInt(StyleableIds.VerticalProgressBar_progress, progress));
            array.recycle();
        }
        primaryPaint = new Paint();
        primaryPaint.setAntiAlias(true);
        primaryPaint.setColor(primaryColor);
        if (dashStroke) {
            // Dashes are 5 px drawn and 5 px skipped, starting at phase 0. Only the track gets
            // them.
            primaryPaint.setPathEffect(new DashPathEffect(new float[]{5, 5}, 0));
        }
        // With a strokeWidth of 0 or less, both paints keep their default style and width.
        if (strokeWidth > 0) {
            primaryPaint.setStyle(Paint.Style.STROKE);
            primaryPaint.setStrokeWidth(strokeWidth);
        }
        secondaryPaint = new Paint();
        secondaryPaint.setAntiAlias(true);
        secondaryPaint.setColor(secondaryColor);
        if (strokeWidth > 0) {
            secondaryPaint.setStyle(Paint.Style.STROKE);
            secondaryPaint.setStrokeWidth(strokeWidth);
        }
    }

    public void animateToEnd(long duration) {

        // setAutoCancel makes starting this animator cancel any running one with the same target
        // and property, so repeated calls restart rather than stack.
        ObjectAnimator anim = ObjectAnimator.ofFloat(this, progressProperty, 0f, 100f);
        anim.setAutoCancel(true);
        anim.setDuration(duration);
        anim.setInterpolator(interpolator);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Nothing to do when the animation ends
            }
        });
        anim.start();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    public final void onDraw(@Nullable Canvas canvas) {
        super.onDraw(canvas);
        if (canvas == null) return;
        // Both lines sit at x = 0. Because the view is strokeWidth/2 wide, only the half of each
        // stroke right of that center line is visible.
        canvas.drawLine(0f, 0f, 0f, getHeight(), primaryPaint);
        // The fill treats progress as a percentage of height: progress 40 on a 500 px view fills
        // from y = 0 down to y = 200.
        canvas.drawLine(0f, 0f, 0f, progress / 100.f * getHeight(), secondaryPaint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is half the stroke, truncated, so 10 gives 5 px. Height is the size the parent
        // offers, whatever the measure mode.
        setMeasuredDimension((int) (strokeWidth / 2), MeasureSpec.getSize(heightMeasureSpec));
    }

    public synchronized void setMax(int max) {
        // Once min is set, a smaller max is raised to it. For example, with min 10, setMax(5)
        // stores 10.
        if (minSet && max < min) {
            max = min;
        }
        maxSet = true;
        // maxSet is already true here, even when the value is unchanged and no repaint follows.
        if (this.max == max) return;
        this.max = max;
        if (progress > max) {
            progress = max;
        }
        postInvalidate();
    }

    public synchronized void setMin(int min) {
        // Once max is set, a larger min is lowered to it. For example, with max 100, setMin(150)
        // stores 100.
        if (maxSet && min > max) {
            min = max;
        }
        minSet = true;
        if (this.min == min) return;
        this.min = min;
        if (progress < min) {
            progress = min;
        }
        postInvalidate();
    }

    public synchronized void setProgress(int progress) {
        if (progress == this.progress) return;
        this.progress = progress;
        // Unlike the postInvalidate calls in the bound setters, invalidate has to run on the UI
        // thread.
        invalidate();
    }
}
