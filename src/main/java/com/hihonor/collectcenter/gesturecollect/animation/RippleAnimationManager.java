package com.hihonor.collectcenter.gesturecollect.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.view.View;
import android.view.WindowManager;

import com.hihonor.collectcenter.CollectCenterApplication;

import unnamed.Logger;

/**
 * The ripple over the captured screen when a collection starts (LightAnimationManager.startAnimation).
 * The device draws it with GL shaders; this plain version draws the screenshot in an overlay window
 * with one widening translucent ring from the screen's centre, then removes the overlay.
 */
public class RippleAnimationManager {
    private static final String TAG = "RippleAnimationManager";
    private static final long RIPPLE_DURATION = 800L;

    /**
     * Nothing is shown when the ripple is not visible. The bitmap is the manager's own copy and is
     * recycled once the overlay is gone.
     */
    public void startRippleAnimation(boolean isRippleVisible, Bitmap bitmap) {
        if (!isRippleVisible || bitmap == null) {
            Logger.info(TAG, "startRippleAnimation, ripple not visible");
            return;
        }
        Context context = CollectCenterApplication.instance.getApplicationContext();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        RippleView rippleView = new RippleView(context, bitmap);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        layoutParams.type = 2106;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.flags = 768 | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
        try {
            windowManager.addView(rippleView, layoutParams);
        } catch (RuntimeException e) {
            Logger.error(TAG, "startRippleAnimation, addView failed " + e.getClass().getSimpleName());
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(RIPPLE_DURATION);
        animator.addUpdateListener(animation -> {
            rippleView.progress = (float) animation.getAnimatedValue();
            rippleView.invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                windowManager.removeView(rippleView);
                bitmap.recycle();
            }
        });
        animator.start();
    }

    /**
     * The screenshot with a ring whose radius grows to the screen's half diagonal as progress goes
     * from 0 to 1, fading out as it widens.
     */
    static final class RippleView extends View {
        final Bitmap bitmap;
        final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float progress;

        RippleView(Context context, Bitmap bitmap) {
            super(context);
            this.bitmap = bitmap;
            ringPaint.setStyle(Paint.Style.STROKE);
            ringPaint.setColor(0xFFFFFFFF);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (!bitmap.isRecycled()) {
                canvas.drawBitmap(bitmap, 0f, 0f, null);
            }
            float centerX = getWidth() / 2f;
            float centerY = getHeight() / 2f;
            float radius = (float) Math.hypot(centerX, centerY) * progress;
            ringPaint.setStrokeWidth(Math.max(1f, getWidth() / 20f));
            ringPaint.setAlpha((int) (160 * (1f - progress)));
            canvas.drawCircle(centerX, centerY, radius, ringPaint);
        }
    }
}
