/*
 * Draws a shader-based swipe effect in a translucent OpenGL ES 3 surface layered above the window.
 * The first initAnimation builds a SwipeRectRenderer, choosing its fragment shader from the
 * SwipeType, and starts a SwipeRenderLoop thread that is handed this view. The setters write
 * straight into renderer fields such as the rect buffer, screenshot, proportion, island position
 * and elapsed time. Call initAnimation before setAnimEndListener, setProportion, setRectArray,
 * setScreenshot or setTime: those methods use renderer without a null check and throw
 * NullPointerException while it is null.
 */
package com.dorbebex.mage.effects.swipeeffect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Log;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

import unnamed.AnimEndListener;
import unnamed.CommonUtils;
import unnamed.RawResources;
import unnamed.SwipeRenderLoop;
import unnamed.SwipeRectRenderer;
import unnamed.SwipeType;

public class Swipe extends GLSurfaceView {
    public final Context context;

    public SwipeRectRenderer renderer;

    public final long frameDelay = 16;
    /**
     * Nothing in this class resets this flag, so once the thread has started every later
     * initAnimation call returns before the thread check.
     */
    public boolean animStarted = false;
    public Thread animThread;

    public Swipe(Context context) {
        super(context);
        this.context = context;
    }

    public Swipe(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * An RGBA8888 config with zero depth and stencil bits, a translucent holder and setZOrderOnTop
     * let the drawn alpha show what lies beneath the view.
     */
    private void init(SwipeType type) {
        setEGLContextClientVersion(3);
        setEGLConfigChooser(8, 8, 8, 8, 0, 0);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
        setZOrderOnTop(true);

        SwipeRectRenderer mSideRender = new SwipeRectRenderer();
        mSideRender.elapsedTime = 0.0f;
        // Two triangles cover clip space from -1 to 1, with five floats per vertex: x, y, z, then
        // u, v mapping each corner onto 0..1, e.g. (-1, 1) gets uv (0, 1).
        mSideRender.vertices = new float[]{
            1.0f, 1.0f, 0.0f, 1.0f, 1.0f, 
            1.0f, -1.0f, 0.0f, 1.0f, 0.0f, 
            -1.0f, -1.0f, 0.0f, 0.0f, 0.0f, 
            1.0f, 1.0f, 0.0f, 1.0f, 1.0f, 
            -1.0f, -1.0f, 0.0f, 0.0f, 0.0f, 
            -1.0f, 1.0f, 0.0f, 0.0f, 1.0f
        };

        mSideRender.width = 0f;
        mSideRender.height = 0f;
        mSideRender.islandRect = new float[]{0.2f, 0.2f, 0.2f, 0.2f};

        mSideRender.islandY = -1f;
        mSideRender.lastFrameTime = 0L;
        mSideRender.animating = false;
        mSideRender.rectCount = 0;

        mSideRender.proportion = 1.0f;
        mSideRender.vertexShaderSource = CommonUtils.readRawResource(context, RawResources.common_vertex);
        mSideRender.fragmentShaderSource = CommonUtils.readRawResource(context, RawResources.swipe_up_fragment);
        // The shader is chosen by ordinal, so it follows the declaration order of SwipeType: 0
        // gives swipe_up, 1 gives swipe_up_wide, 2 gives swipe, and any other ordinal gives
        // swipe_up. Reordering the enum constants changes which shader each type gets.
        switch (type.ordinal()) {
            case 0:
                mSideRender.fragmentShaderSource = CommonUtils.readRawResource(context, RawResources.swipe_up_fragment);
                break;
            case 1:
                mSideRender.fragmentShaderSource = CommonUtils.readRawResource(context, RawResources.swipe_up_wide_fragment);
                break;
            case 2:
                mSideRender.fragmentShaderSource = CommonUtils.readRawResource(context, RawResources.swipe_fragment);
                break;
            default:
                mSideRender.fragmentShaderSource = CommonUtils.readRawResource(context, RawResources.swipe_up_fragment);
                break;
        }
        this.renderer = mSideRender;

        // GLSurfaceView rejects EGL config calls made after setRenderer and needs setRenderer
        // before setRenderMode, so this order is required.
        setRenderer(renderer);
        // Frames are drawn only on requestRender or on a surface change, not continuously.
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    /**
     * Before initAnimation the renderer is null and the call is only logged; otherwise y is always
     * fixed at 0.9, whatever x is.
     */
    public final void setIsland(float x) {
        if (this.renderer != null) {
            this.renderer.islandX = x;
            this.renderer.islandY = 0.9f;
            Log.i("Swipe", "setIsland: " + x + " " + 0.9f);
        } else {
            Log.e("Swipe", "setIsland: mSideRender is null");
        }
    }

    public void initAnimation(SwipeType type) {
        Log.i("Swipe", "Swipe init");
        // init runs only on the first call, since setRenderer is allowed once per view; later calls
        // keep the first type.
        if (this.renderer == null) {
            init(type);
        }
        if (this.animStarted) {
            return;
        }

        this.setVisibility(VISIBLE);
        if (this.animThread == null || !this.animThread.isAlive()) {
            this.animStarted = true;
            this.animThread = new Thread(new SwipeRenderLoop(this));
            this.animThread.start();
        }
    }

    public void setAnimEndListener(AnimEndListener listener) {
        renderer.setAnimEndListener(listener);
    }

    public void setProportion(float proportion) {
        Log.i("Swipe", "OneTouch setProportion");
        renderer.proportion = proportion;
    }

    /**
     * Rects are packed four floats each into a direct native-order float buffer for the renderer;
     * a null list is only logged and leaves the previous buffer in place.
     */
    public void setRectArray(List<float[]> data) {
        if (data == null) {
            Log.e("SwipeRender", "RectArray is null");
            return;
        }
        if (data.size() == 0) {
            // fall back to a single default rect derived from the surface aspect ratio
            data = new ArrayList<>();
            // While width is still 0 the default rect is 0.85 by 0.85. Otherwise the third value
            // is width/height minus 0.3, e.g. 1080x2400 gives 0.45 - 0.3 = 0.15, so the rect is
            // {0, 0, 0.15, 0.7}.
            if (renderer.width != 0.0f) {
                data.add(new float[]{0.0f, 0.0f, 1.0f / (renderer.height / renderer.width) - 0.3f, 0.7f});
            } else {
                data.add(new float[]{0.0f, 0.0f, 0.85f, 0.85f});
            }
        }
        renderer.rectCount = data.size();
        // Each rect takes 16 bytes, four 4-byte floats, so three rects reserve 48 bytes or 12
        // floats.
        renderer.rectBuffer = ByteBuffer.allocateDirect(renderer.rectCount * 16).order(ByteOrder.nativeOrder()).asFloatBuffer();
        for (float[] rect : data) {
            if (rect == null) {
                Log.e("SwipeRender", "Array elements in the data list cannot be null");
                continue;
            }
            if (rect.length != 4) {
                Log.e("SwipeRender", "Each array element must have a length of 4");
                continue;
            }
            // Sizes under 0.02 are raised to 0.02 in the caller's own array, so {0, 0, 0.01, 0.5}
            // becomes {0, 0, 0.02, 0.5} for the caller too.
            if (rect[2] < 0.02f) {
                rect[2] = 0.02f;
            }
            if (rect[3] < 0.02f) {
                rect[3] = 0.02f;
            }
            renderer.rectBuffer.put(rect);
        }
        ((Buffer) renderer.rectBuffer).position(0);
    }

    public void setScreenshot(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            // A null or recycled bitmap leaves the previously set one in place.
            renderer.bitmap = bitmap;
        } else {
            Log.e("SwipeRender", "Screenshot is null or recycled");
        }
    }

    public void setTime(float time) {
        // Only stores the value; no requestRender is issued here.
        renderer.elapsedTime = time;
    }
}
