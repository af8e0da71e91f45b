/*
 * Hosts a SimpSideRippleRenderer in a hidden, translucent GL ES 3 surface that redraws on demand,
 * and forwards radius, progress and alpha to it. Out-of-range values are logged yet still stored.
 */
package com.dorbebex.mage.effects.hnrippleeffect;

import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import unnamed.CommonUtils;
import unnamed.SimpSideRippleRenderer;
import unnamed.InlineHelpers;

public class SimpSideRipple extends GLSurfaceView {
    public SimpSideRippleRenderer renderer;
    public Context context;

    public SimpSideRipple(Context context) {
        super(context);
        // This runs before init, so renderer is still null when addLayoutListener receives the
        // view.
        CommonUtils.addLayoutListener(0.3f, this);
        init(context);
    }

    public SimpSideRipple(Context context, AttributeSet attrs) {
        super(context, attrs);
        CommonUtils.addLayoutListener(0.3f, this);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        setEGLContextClientVersion(3);
        setEGLConfigChooser(8, 8, 8, 8, 0, 0);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
        setZOrderOnTop(true);
        renderer = new SimpSideRippleRenderer(this.context);
        setRenderer(renderer);
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        setVisibility(View.GONE);
    }

    public void setRadius(float radius) {
        if (radius < 0.0F || radius > 1.0F) {
            // A radius of -0.1 logs and is then stored anyway.
            InlineHelpers.logInfoWithFloat("Wrong radius = ", "SimpSideRippleRender", radius);
        }
        this.renderer.radius = radius;
    }

    public void setProgress(float progress) {
        if (progress < 0.0F) {
            // Progress above 1 is neither logged nor limited.
            Log.i("SimpSideRippleRender", "Wrong progress = " + progress);
        }
        this.renderer.progress = progress;
    }

    @Override
    public void setAlpha(float alpha) {
        if (alpha < 0.0F || alpha > 1.0F) {
            // The override bypasses super.setAlpha, so only the renderer field changes and the
            // View property does not.
            InlineHelpers.logInfoWithFloat("Wrong alpha = ", "SimpSideRippleRender", alpha);
        }
        // This guards calls that arrive before init has assigned the renderer.
        if (this.renderer != null) {
            this.renderer.alpha = alpha;
        }
    }

}
