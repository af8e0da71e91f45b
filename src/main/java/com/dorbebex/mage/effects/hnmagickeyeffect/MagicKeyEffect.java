/*
 * Hosts a MagicKeyRenderer on a GL ES 3 surface view and writes the caller's values straight into
 * that renderer's public fields. Both constructors run init, which sets the EGL version and config
 * before setRenderer, because GLSurfaceView refuses those calls once a renderer is set. The view
 * draws only when dirty, so stored values appear on the next frame the renderer is asked to draw.
 */
package com.dorbebex.mage.effects.hnmagickeyeffect;

import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import unnamed.EffectView;
import unnamed.MagicKeyRenderer;
import unnamed.StringUtils3;
import unnamed.SurfaceCreatedCallback;

public class MagicKeyEffect extends GLSurfaceView implements EffectView {
    public MagicKeyRenderer renderer;
    public Thread renderThread;
    public boolean running = false;
    /**
     * Integer division gives 33 ms, slightly longer than an exact 30 fps interval.
     */
    public final long frameIntervalMillis = 1000 / 30; // ~30 FPS

    public MagicKeyEffect(Context context) {
        super(context);
        init(context);
    }

    public MagicKeyEffect(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setEGLContextClientVersion(3);
        setEGLConfigChooser(8, 8, 8, 8, 0, 0);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
        setZOrderOnTop(true);
        renderer = new MagicKeyRenderer(context);
        setRenderer(renderer);
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    public void setButtonCoordinate(float y) {
        StringUtils3.logFloat("setButtonCoordinate: ", "MagicKeyEffect", y);
        // The value is logged and stored as given, with no range check.
        this.renderer.buttonCoordinate = y;
    }

    @Override
    public void setSurfaceCreatedListener(SurfaceCreatedCallback callback) {
        this.renderer.setSurfaceCreatedListener(callback);
    }

    // clamped to [0, 1]
    public void setColorChangeProgress(float progress) {
        // NaN fails both tests and is stored unchanged, here and in setPressVal; an input of 1.3
        // stores 1 and -0.2 stores 0.
        if (progress < 0.0F) {
            this.renderer.colorChangeProgress = 0.0F;
        } else if (progress > 1.0F) {
            this.renderer.colorChangeProgress = 1.0F;
        } else {
            this.renderer.colorChangeProgress = progress;
        }
    }

    // clamped to [0, 1]
    public void setPressVal(float val) {
        if (val < 0.0F) {
            this.renderer.pressVal = 0.0F;
        } else if (val > 1.0F) {
            this.renderer.pressVal = 1.0F;
        } else {
            this.renderer.pressVal = val;
        }
    }

}
