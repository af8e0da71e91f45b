package com.hihonor.uikit.hwcommon.utils;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the UI kit's hover zoom of a floating button: as its hover listener, runs the zoom
 * out (hover enter) and zoom back (hover exit) from 0 to 1 and reports each step to the listener.
 */
public class HnFabAnimOnHoverListener implements View.OnHoverListener {
    private final View view;
    private OnZoomAnimatorListener listener;
    private long duration = 250;

    public HnFabAnimOnHoverListener(View view) {
        this.view = view;
    }

    /** Hears each step (0 to 1) of the zoom. */
    public interface OnZoomAnimatorListener {
        void onZoomOutUpdate(float offset);

        void onZoomResetUpdate(float offset);
    }

    public void setOnAnimatorListener(OnZoomAnimatorListener listener) {
        this.listener = listener;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public boolean onHover(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_HOVER_ENTER) {
            startHoverEnterAnim();
        } else if (event.getActionMasked() == MotionEvent.ACTION_HOVER_EXIT) {
            startHoverExitAnim();
        }
        return false;
    }

    public void startHoverEnterAnim() {
        run(true);
    }

    public void startHoverExitAnim() {
        run(false);
    }

    private void run(boolean zoomOut) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(a -> {
            if (listener == null) {
                return;
            }
            float fraction = (float) a.getAnimatedValue();
            if (zoomOut) {
                listener.onZoomOutUpdate(fraction);
            } else {
                listener.onZoomResetUpdate(fraction);
            }
        });
        animator.start();
    }
}
