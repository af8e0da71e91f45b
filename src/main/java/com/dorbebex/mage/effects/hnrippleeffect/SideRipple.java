/*
 * Wraps a RippleRenderer in a translucent GL ES 3 surface that starts hidden and draws only on
 * demand. Each setter writes one renderer field. The range checks only log, so out-of-range
 * numbers are still stored, while booleans become 1.0 or 0.0 flags.
 */
package com.dorbebex.mage.effects.hnrippleeffect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import unnamed.RippleRenderer;
import unnamed.InlineHelpers;

public class SideRipple extends GLSurfaceView {
    public RippleRenderer renderer;
    public Context context;

    public Thread renderThread;
    public boolean running = false;
    public final long frameIntervalMillis = 1000 / 30; // ~30 FPS
    public SideRipple(Context context) {
        super(context);
        init(context);
    }

    public SideRipple(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        setEGLContextClientVersion(3);
        setEGLConfigChooser(8, 8, 8, 8, 0, 0);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
        setZOrderOnTop(true);
        renderer = new RippleRenderer(this.context);
        setRenderer(renderer);
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        // The view starts GONE and takes no layout space until a caller makes it visible.
        setVisibility(View.GONE);
    }

    public void setScreenshot(Bitmap screenshot) {
        if (screenshot != null && !screenshot.isRecycled()) {
            // A null or recycled bitmap only logs and keeps the previous background.
            renderer.backgroundBitmap = screenshot;
        } else {
            Log.e("SideRippleRender", "Screenshot is null or recycled");
        }
    }

    public void setWaveIntensity(float wave) {
        // NaN passes this check without a log; an intensity of 1.5 logs and is still stored.
        if (wave < 0.0F || wave > 1.0F) {
            InlineHelpers.logInfoWithFloat("Wrong wave instensity = ", "SideRippleRender", wave);
        }
        this.renderer.wave = wave;
    }

    public void setRadius(float radius) {
        if (radius < 0.0F || radius > 1.0F) {
            InlineHelpers.logInfoWithFloat("Wrong radius = ", "SideRippleRender", radius);
        }
        this.renderer.radius = radius;
    }

    public void setColorEnabled(boolean enabled) {
        this.renderer.colorFlag = enabled ? 1.0F : 0.0F;
    }

    public void setDispersionEnabled(boolean enabled) {
        this.renderer.dispersionFlag = enabled ? 1.0F : 0.0F;
    }

    public void setProgress(float progress) {
        // Only negatives are reported, so 1.2 is stored without a log.
        if (progress < 0.0F) {
            Log.i("SideRippleRender", "Wrong progress = " + progress);
        }
        this.renderer.progress = progress;
    }

    @Override
    public void setAlpha(float alpha) {
        // This override never calls super.setAlpha, so the View's own alpha stays unchanged and
        // only the renderer sees the value.
        if (alpha < 0.0F || alpha > 1.0F) {
            InlineHelpers.logInfoWithFloat("Wrong alpha = ", "SideRippleRender", alpha);
        }
        // renderer is null until init runs after the superclass constructor, so a call made during
        // that construction skips the store.
        if (this.renderer != null) {
            this.renderer.alpha = alpha;
        }
    }

}
