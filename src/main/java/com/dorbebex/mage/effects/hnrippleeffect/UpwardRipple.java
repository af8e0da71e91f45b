/*
 * Pairs a hidden, translucent GL ES 3 surface with an UpwardRippleRenderer2 that draws on demand,
 * and forwards a screenshot, a wave intensity, a radius, progress, alpha and two boolean flags.
 * The numeric setters log suspect values through StringUtils3 but still store them, and the flags
 * are stored as 1.0 or 0.0.
 */
package com.dorbebex.mage.effects.hnrippleeffect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import unnamed.StringUtils3;
import unnamed.UpwardRippleRenderer2;

public class UpwardRipple extends GLSurfaceView {
    public UpwardRippleRenderer2 renderer;
    public Context context;

    public UpwardRipple(Context context) {
        super(context);
        init(context);
    }

    public UpwardRipple(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        setEGLContextClientVersion(3);
        setEGLConfigChooser(8, 8, 8, 8, 0, 0);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
        setZOrderOnTop(true);
        renderer = new UpwardRippleRenderer2(this.context);
        setRenderer(renderer);
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        // The view is hidden with GONE until a caller changes its visibility.
        setVisibility(View.GONE);
    }

    public void setScreenshot(Bitmap screenshot) {
        // On null or a recycled bitmap the call only logs, keeping the earlier screenshot.
        if (screenshot != null && !screenshot.isRecycled()) {
            renderer.screenshot = screenshot;
        } else {
            Log.e("UpwardRippleRender", "Screenshot is null or recycled");
        }
    }

    public void setWaveIntensity(float wave) {
        // An intensity of 1.2 logs and is written anyway; NaN is written without a log.
        if (wave < 0.0F || wave > 1.0F) {
            StringUtils3.logFloat("Wrong wave instensity = ", "UpwardRippleRender", wave);
        }
        this.renderer.waveIntensity = wave;
    }

    public void setRadius(float radius) {
        if (radius < 0.0F || radius > 1.0F) {
            StringUtils3.logFloat("Wrong radius = ", "UpwardRippleRender", radius);
        }
        this.renderer.radius = radius;
    }

    public void setColorEnabled(boolean enabled) {
        // The flag is stored as a float, so true becomes 1.0 and false becomes 0.0.
        this.renderer.colorEnabled = enabled ? 1.0F : 0.0F;
    }

    public void setDispersionEnabled(boolean enabled) {
        this.renderer.dispersionEnabled = enabled ? 1.0F : 0.0F;
    }

    public void setProgress(float progress) {
        // Only negative progress is logged; values above 1 are stored silently.
        if (progress < 0.0F) {
            Log.i("UpwardRippleRender", "Wrong progress = " + progress);
        }
        this.renderer.progress = progress;
    }

    @Override
    public void setAlpha(float alpha) {
        // There is no super.setAlpha call, so the View's alpha property is untouched.
        if (alpha < 0.0F || alpha > 1.0F) {
            StringUtils3.logFloat("Wrong alpha = ", "UpwardRippleRender", alpha);
        }
        // The store is skipped while renderer is still null, which holds until init runs after the
        // superclass constructor.
        if (this.renderer != null) {
            this.renderer.alpha = alpha;
        }
    }

}
