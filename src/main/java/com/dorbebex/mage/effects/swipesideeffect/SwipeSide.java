/*
 * Draws a side swipe effect in a translucent OpenGL ES 3 surface layered above the window, using a
 * SwipeRenderer whose style is the SwipeSideType given to the first initAnimation call. That first
 * call builds the renderer and starts a SwipeSideRenderLoop thread that is handed this view; every
 * later call returns at once. The setters pass listeners, bitmaps and rect data to the renderer.
 * While the renderer is still null, each setter that uses it only logs or does nothing. setTime
 * does not store its value; it only asks GLSurfaceView for a frame.
 */
package com.dorbebex.mage.effects.swipesideeffect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

import unnamed.OnSurfaceReadyListener;
import unnamed.ProgressListener;
import unnamed.SideAnimEndListener;
import unnamed.SwipeSideRenderLoop;
import unnamed.SwipeRenderer;
import unnamed.SwipeSideType;

public class SwipeSide extends GLSurfaceView {

    public final Context context;
    /**
     * This flag guards init, which calls setRenderer, and GLSurfaceView allows that call only once
     * per view.
     */
    public boolean initialized = false;
    public final long frameDelay = 33;
    public boolean animStarted = false;
    public Thread animThread;

    public SwipeRenderer renderer;

    public SwipeSide(Context context) {
        super(context);
        this.context = context;
    }

    public SwipeSide(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    private void init(SwipeSideType type) {
        this.setEGLContextClientVersion(3);
        this.setEGLConfigChooser(8, 8, 8, 8, 0, 0);
        this.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        // Puts the surface above the window so the translucent output overlays other content.
        setZOrderOnTop(true);

        SwipeRenderer mSideRenderer = new SwipeRenderer();
        // A full-screen quad made of two triangles, with five floats per vertex: x, y, z and u, v.
        // The clip-space corners at ±1 map to texture corners 0 or 1.
        mSideRenderer.vertices = new float[]{
            1.0f, 1.0f, 0.0f, 1.0f, 1.0f, 
            (float) 1.0f, (float) -1.0f, 0.0f, 1.0f, (float) 0.0f, 
            (float) -1.0f, (float) -1.0f, 0.0f, (float) 0.0f, (float) 0.0f, 
            (float) 1.0f, (float) 1.0f, 0.0f, (float) 1.0f, (float) 1.0f, 
            (float) -1.0f, (float) -1.0f, 0.0f, (float) 0.0f, (float) 0.0f, 
            (float) -1.0f, (float) 1.0f, 0f, 0f, 1f
        };
        mSideRenderer.viewWidth = 0f;
        mSideRenderer.viewHeight = 0f;
        mSideRenderer.touchX = -1f;
        mSideRenderer.touchY = -1f;
        mSideRenderer.context = this.context;
        mSideRenderer.sideStyle = type;
        this.renderer = mSideRenderer;

        // setRenderer must follow the EGL config calls and come before setRenderMode, or
        // GLSurfaceView throws.
        this.setRenderer(this.renderer);
        this.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    /**
     * Both island getters return 0 whatever the renderer holds.
     */
    public float getIslandX() {
        return 0f;
    }

    public float getIslandY() {
        return 0f;
    }

    /**
     * Returns 0 before initAnimation; otherwise it returns whatever viewHeight holds, which init
     * sets to 0.
     */
    public float getSurfaceHeight() {
        if (renderer != null) {
            return renderer.viewHeight;
        }
        return 0f;
    }

    public float getSurfaceWidth() {
        if (renderer != null) {
            return renderer.viewWidth;
        }
        return 0f;
    }

    public void initAnimation(SwipeSideType type) {
        // The first call sets initialized, so a second call with another type returns here and
        // keeps the first style.
        if (initialized) return;
        Log.i("Swipe", "Animation init, type = " + type);
        init(type);
        initialized = true;
        if (this.animStarted) {
            return;
        }
        this.setVisibility(View.VISIBLE);
        // A new thread is made only when none exists or the previous one has ended.
        if (this.animThread == null || !animThread.isAlive()) {
            this.animStarted = true;
            animThread = new Thread(new SwipeSideRenderLoop(this));
            animThread.start();
        }
    }

    public void setAnimEndListener(SideAnimEndListener listener) {
        if (renderer != null){
            renderer.setAnimEndListener(listener);
        }
    }

    public void setBgcolor(Bitmap bitmap) {
        if (this.renderer != null) {
            this.renderer.setBgColor(bitmap);
            Log.i("Swipe", "setBgcolor: " + bitmap);
        } else {
            Log.e("Swipe", "setBgcolor: mSideRender is null");
        }

    }

    public void setIsRtl(boolean isRtl) {
    }

    /**
     * Stores the caller's list reference, so the renderer sees later changes to that list.
     * setRectArray, by contrast, copies the values into a buffer.
     */
    public void setNormData(List<float[]> rectList) {
        if (this.renderer != null) {
            this.renderer.rectList = rectList;
        }
    }

    public void setOnSurfaceReadyListener(OnSurfaceReadyListener listener) {
        if (this.renderer != null) {
            this.renderer.setOnSurfaceReadyListener(listener);
        } else {
            Log.e("Swipe", "setOnSurfaceReadyListener: mSideRenderer is null");
        }
    }

    public void setProgressListener(ProgressListener listener) {
        if (this.renderer != null) {
            this.renderer.setProgressListener(listener);
        } else {
            Log.e("Swipe", "setProgressListener: mSideRender is null");
        }
    }

    /**
     * Packs each valid rect as four floats into a direct native-order buffer. An empty list yields
     * a buffer of capacity 0 with no default rect, and a null list keeps the old buffer.
     */
    public void setRectArray(List<float[]> data) {
        if (this.renderer != null) {
            if (data == null) {
                Log.e("SwipeRender", "RectArray is null");
            } else {
                List<float[]> rects;
                if (data.isEmpty()) {
                    rects = new ArrayList<>();
                } else {
                    rects = data;
                }
                // Capacity is 16 bytes per rect, so two rects give 32 bytes, room for 8 floats.
                this.renderer.rectBuffer = ByteBuffer.allocateDirect(rects.size() * 16).order(ByteOrder.nativeOrder()).asFloatBuffer();
                for (float[] rect : rects) {
                    if (rect == null) {
                        Log.e("SwipeRender", "Array elements in the data list cannot be null");
                        continue;
                    }
                    if (rect.length != 4) {
                        Log.e("SwipeRender", "Each array element must have a length of 4");
                        continue;
                    }
                    // Sizes below 0.02 are raised to 0.02 in the caller's array, e.g. a height of
                    // 0.005 becomes 0.02.
                    if (rect[2] < 0.02f) {
                        rect[2] = 0.02f;
                    }
                    if (rect[3] < 0.02f) {
                        rect[3] = 0.02f;
                    }
                    this.renderer.rectBuffer.put(rect);
                }
                ((Buffer) this.renderer.rectBuffer).position(0);
            }
            Log.i("Swipe", "setRectArray: " + data);
        } else {
            Log.e("Swipe", "setRectArray: mRenderer is null");
        }
    }

    public void setScreenshot(Bitmap bitmap) {
        if (this.renderer != null) {
            if (bitmap != null && !bitmap.isRecycled()) {
                // release the previous screenshot before replacing it
                Bitmap previous = this.renderer.screenshot;
                // The identity check stops a repeated call with the same bitmap from recycling the
                // bitmap being installed.
                if (previous != null && previous != bitmap && !previous.isRecycled()) {
                    this.renderer.screenshot.recycle();
                    this.renderer.screenshot = null;
                }
                // The renderer keeps this bitmap and recycles it when a later call passes another
                // one, so the caller must not use it after that setScreenshot.
                this.renderer.screenshot = bitmap;
            } else {
                Log.e("SwipeRender", "Screenshot is null or recycled");
            }
            Log.i("Swipe", "setScreenshot: " + bitmap);
        } else {
            Log.e("Swipe", "setScreenshot: mSideRender is null");
        }
    }

    /**
     * time only reaches the log. Under RENDERMODE_WHEN_DIRTY, requestRender asks the render thread
     * to draw one frame.
     */
    public void setTime(float time) {
        if (renderer != null) {
            requestRender();

            Log.i("Swipe", "setTime: " + time);
        } else {
            Log.e("Swipe", "setTime: mSideRender is null");
        }
    }
}
