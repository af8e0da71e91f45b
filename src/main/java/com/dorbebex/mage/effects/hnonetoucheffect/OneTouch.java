/*
 * Sets up a translucent GL ES 3 surface with a OneTouchRenderer and feeds it a transition time, a
 * screenshot, a shader choice, a start proportion and a surface listener. setTransTime stores the
 * raw time and, beyond 1.4, also derives a normalized transition progress.
 */
package com.dorbebex.mage.effects.hnonetoucheffect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Log;

import unnamed.OneTouchRenderer;
import unnamed.SurfaceCreatedListener;

public class OneTouch extends GLSurfaceView {
    public OneTouchRenderer renderer;
    public Context context;

    public OneTouch(Context context) {
        super(context);
        init(context);
    }

    public OneTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        setEGLContextClientVersion(3);
        setEGLConfigChooser(8, 8, 8, 8, 0, 0);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
        setZOrderOnTop(true);
        renderer = new OneTouchRenderer(this.context);
    }

    public void setTransTime(float time) {
        Log.i("OneTouchRender", "OneTouch Trans = " + time);
        renderer.transTime = time;
        // past 1.4 the transition progress follows the interpolator
        if (time > 1.4F) {
            // Time is shifted by 1.4 and scaled by 1.35, so 2.075 feeds 0.5 to the interpolator
            // and 2.75 feeds 1.0. Nothing caps later times, so inputs above 1 pass on. At or below
            // 1.4, transProgress keeps its last value.
            renderer.transProgress = renderer.interpolator.getInterpolation((time - 1.4F) / 1.35F);
        }
    }

    public void setSurfaceCreatedListener(SurfaceCreatedListener listener) {
        renderer.setSurfaceCreatedListener(listener);
    }

    public void setScreenshot(Bitmap screenshot) {
        // Invalid bitmaps are logged, and the earlier screenshot stays in place.
        if (screenshot != null && !screenshot.isRecycled()) {
            renderer.screenshot = screenshot;
        } else {
            Log.e("OneTouchRender", "Screenshot is null or recycled");
        }
    }

    public void setHighPerformanceShaderEnabled(boolean enabled) {
        renderer.highPerformanceShaderEnabled = enabled;
    }

    // 设置开始时比例部分
    public void setProportion(float proportion) {
        Log.i("OneTouch", "OneTouch setProportion");
        Log.i("OneTouchRender", "OneTouch setProportion");
        // The value is logged under two tags and stored without any range check.
        renderer.proportion = proportion;
    }
}
