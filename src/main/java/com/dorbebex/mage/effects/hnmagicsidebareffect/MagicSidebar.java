/*
 * Builds a translucent GL ES 3 surface placed above its window and creates a MagicSidebarRenderer,
 * which the setters then feed with an animation direction and a screenshot.
 */
package com.dorbebex.mage.effects.hnmagicsidebareffect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Log;

import unnamed.AnimationDirection;
import unnamed.MagicSidebarRenderer;

public class MagicSidebar extends GLSurfaceView {
    public MagicSidebarRenderer renderer;
    public Context context;

    public MagicSidebar(Context context) {
        super(context);
        init(context);
    }

    public MagicSidebar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        setEGLContextClientVersion(3);
        setEGLConfigChooser(8, 8, 8, 8, 0, 0);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
        // Drawing above the window with an alpha channel lets transparent pixels show whatever
        // lies beneath.
        setZOrderOnTop(true);
        renderer = new MagicSidebarRenderer(this.context);
    }

    public void setAnimationDirection(AnimationDirection direction) {
        renderer.setAnimationDirection(direction);
    }

    public void setScreenshot(Bitmap screenshot) {
        // A null or recycled bitmap is only logged and the renderer's previous screenshot stays. A
        // valid one is stored as the same object, so recycling it later affects what the renderer
        // holds.
        if (screenshot != null && !screenshot.isRecycled()) {
            renderer.screenshot = screenshot;
        } else {
            Log.e("MagicSidebarRender", "Screenshot is null or recycled");
        }
    }

}
