/*
 * Drives a VoiceBorderRenderer on a translucent GL ES 3 surface redrawn on demand, passing it
 * voice levels, bottom heights, display and wake modes, a radius and border visibility. The voice
 * and height setters log values outside [0, 1] and drop them, while setRadius logs and stores
 * anyway. setMode uses the renderer's firstMode flag so its first valid call sets the end state
 * directly, and setWakeMode draws from the renderer's own random source.
 */
package com.dorbebex.mage.effects.hnrippleeffect;

import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import unnamed.CommonUtils;
import unnamed.CommonUtils2;
import unnamed.GlLogger;
import unnamed.StringUtils3;
import unnamed.VoiceBorderRenderer;

public class VoiceDynamicBorder extends GLSurfaceView {
    public VoiceBorderRenderer renderer;
    public Context context;

    public VoiceDynamicBorder(Context context) {
        super(context);
        // This passes 0.5 rather than the 0.3 used by the simplified views, and it runs before
        // init, so renderer is still null.
        CommonUtils.addLayoutListener(0.5f, this);
        init(context);
    }

    public VoiceDynamicBorder(Context context, AttributeSet attrs) {
        super(context, attrs);
        CommonUtils.addLayoutListener(0.5f, this);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        setEGLContextClientVersion(3);
        setEGLConfigChooser(8, 8, 8, 8, 0, 0);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
        setZOrderOnTop(true);
        renderer = new VoiceBorderRenderer(this.context);
        setRenderer(renderer);
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    // voice values alternate between two slots on successive calls
    public void setVoice(float val) {
        // Rejected values do not advance frameCount, so the next valid value lands in the same
        // slot.
        if (val < 0.0F || val > 1.0F) {
            StringUtils3.logFloat("Wrong voice =", "VoiceDynamicBorderRender", val);
        } else {
            int count = this.renderer.frameCount;
            // Example: at count 0, sourceA = val, sourceB = 0, and count becomes 1, so the next
            // call fills sourceB. Wrapping past Integer.MAX_VALUE keeps alternating, because odd
            // negatives yield -1.
            if (count % 2 == 0) {
                this.renderer.sourceA = val;
                this.renderer.sourceB = 0.0F;
            } else {
                this.renderer.sourceA = 0.0F;
                this.renderer.sourceB = val;
            }
            count++;
            // Writing the incremented count back is what makes the next call switch slots.
            this.renderer.frameCount = count;
        }
    }

    public void setReceivingBottomHeight(float height) {
        // Out-of-range heights are logged, and the previous value stays.
        if (height < 0.0F || height > 1.0F) {
            StringUtils3.logFloat("Wrong Receiving Bottom Height =", "VoiceDynamicBorderRender", height);
        } else {
            this.renderer.receivingBottomHeight = height;
        }
    }

    public void setEditBottomHeight(float height) {
        if (height < 0.0F || height > 1.0F) {
            StringUtils3.logFloat("Wrong Edit Bottom Height =", "VoiceDynamicBorderRender", height);
        } else {
            // The input is lowered by 0.05 before limit is applied with 0.625, so an input of 0.05
            // passes 0.0 and 1.0 passes 0.95.
            this.renderer.editBottomHeight = CommonUtils2.limit(height - 0.05F, 0.625F);
        }
    }

    // mode: 1 or 2; the first call sets the state directly,
    // later changes start a transition
    public void setMode(int modeId) {
        if (modeId != 1 && modeId != 2) {
            GlLogger.logInt(modeId, "Wrong mode setting ", "VoiceDynamicBorderRender");
        } else if (this.renderer.firstMode) {
            this.renderer.mode = modeId;
            // Mode 1 starts modeTransition at 1, and mode 2 starts it at 0.
            this.renderer.modeTransition = modeId != 1 ? 0.0F : 1.0F;
            this.renderer.firstMode = false;
        } else if (this.renderer.mode != modeId) {
            this.renderer.mode = modeId;
            this.renderer.modeTransitionStep = modeId == 1 ? 0.11F : -0.11F;
        }
    }

    // mode: 1 or 2; mode 1 also picks a random offset in [0, 10)
    public void setWakeMode(int modeId) {
        if (modeId != 1 && modeId != 2) {
            GlLogger.logInt(modeId, "Wrong wake mode setting ", "VoiceDynamicBorderRender");
        } else {
            this.renderer.wakeMode = modeId;
            // Each mode-1 call draws a new offset even if the wake mode is already 1, and mode 2
            // resets the offset to 0.
            this.renderer.wakeOffset = modeId == 1 ? this.renderer.random.nextFloat() * 10.0F : 0.0F;
        }
    }

    public void setRadius(float radius) {
        if (radius < 0.0F || radius > 1.0F) {
            StringUtils3.logFloat("Wrong radius = ", "VoiceDynamicBorderRender", radius);
        }
        this.renderer.radius = radius;
    }

    public void setBorderVisibility(boolean enabled) {
        // True becomes 1.0 and false becomes 0.0 in a float field.
        this.renderer.borderVisibility = enabled ? 1.0F : 0.0F;
    }

}
