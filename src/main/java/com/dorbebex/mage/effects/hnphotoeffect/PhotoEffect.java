/*
 * Configures a translucent GL ES 3 surface that draws a PhotoEffectRenderer only on demand, and
 * passes it an end listener and screenshots. Unlike the other views here, it does not call
 * setZOrderOnTop, so the surface keeps the default placement behind its window.
 */
package com.dorbebex.mage.effects.hnphotoeffect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Log;

import unnamed.AnimationEndListener3;
import unnamed.PhotoEffectRenderer;

public class PhotoEffect extends GLSurfaceView {
    public PhotoEffectRenderer renderer;
    public Context context;

    public PhotoEffect(Context context) {
        super(context);
        init(context);
    }

    public PhotoEffect(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        setEGLContextClientVersion(3);
        setEGLConfigChooser(8, 8, 8, 8, 0, 0);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
        renderer = new PhotoEffectRenderer(this.context);
        // The EGL version and config are set before this call, as GLSurfaceView requires.
        setRenderer(renderer);
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    // 设置动画时长（仅校验，值不被保存）
    public void setAnimationDuration(float duration) {
        // The negated test makes NaN log along with zero and negative durations.
        if (!(duration > 0.0F)) {
            Log.e("PhotoEffectRender", "Animation duration must be greater than 0");
        }
    }

    // 设置动画结束监听
    public void setAnimationEndListener(AnimationEndListener3 listener) {
        renderer.setAnimationEndListener(listener);
    }

    // 接收截图并更新到渲染器
    public void setScreenshot(Bitmap screenshot) {
        // A rejected bitmap is only logged; the renderer keeps whatever screenshot it had.
        if (screenshot != null && !screenshot.isRecycled()) {
            renderer.screenshot = screenshot;
        } else {
            Log.e("PhotoEffectRender", "Screenshot is null or recycled");
        }
    }
}
