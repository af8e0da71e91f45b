/*
 * Feeds a SimplifiedVoiceBorderRenderer on a translucent GL ES 3 surface with voice levels, bottom
 * heights, a display mode, a wake mode and a radius. The voice and height setters log values
 * outside [0, 1] and leave the renderer untouched, while setRadius logs but still stores. setMode
 * keeps state across calls in the renderer's firstMode and mode fields, so its first valid call
 * behaves differently from later ones.
 */
package com.dorbebex.mage.effects.hnrippleeffect;

import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import unnamed.CommonUtils;
import unnamed.CommonUtils2;
import unnamed.GlLogger;
import unnamed.InlineHelpers;
import unnamed.SimplifiedVoiceBorderRenderer;

public class SimpVoiceBorder extends GLSurfaceView {
    public SimplifiedVoiceBorderRenderer renderer;
    public Context context;

    public SimpVoiceBorder(Context context) {
        super(context);
        // addLayoutListener gets the view before init, while renderer is still null.
        CommonUtils.addLayoutListener(0.3f, this);
        init(context);
    }

    public SimpVoiceBorder(Context context, AttributeSet attrs) {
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
        renderer = new SimplifiedVoiceBorderRenderer(this.context);
        setRenderer(renderer);
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    // voice values alternate between two slots on successive calls
    public void setVoice(float val) {
        if (val < 0.0F || val > 1.0F) {
            InlineHelpers.logInfoWithFloat("Wrong voice =", "SimplifiedVoiceBorderRender", val);
        } else {
            // frameCount is read and written back here, so only accepted values advance it. For
            // example, count 3 puts val in voiceOdd, zeroes voiceEven and leaves the count at 4.
            int count = this.renderer.frameCount;
            if (count % 2 == 0) {
                this.renderer.voiceEven = val;
                this.renderer.voiceOdd = 0.0F;
            } else {
                this.renderer.voiceEven = 0.0F;
                this.renderer.voiceOdd = val;
            }
            count++;
            this.renderer.frameCount = count;
        }
    }

    public void setReceivingBottomHeight(float height) {
        if (height < 0.0F || height > 1.0F) {
            InlineHelpers.logInfoWithFloat("Wrong Receiving Bottom Height =", "SimplifiedVoiceBorderRender", height);
        } else {
            this.renderer.receivingBottomHeight = height;
        }
    }

    public void setEditBottomHeight(float height) {
        if (height < 0.0F || height > 1.0F) {
            InlineHelpers.logInfoWithFloat("Wrong Edit Bottom Height =", "SimplifiedVoiceBorderRender", height);
        } else {
            // The input is lowered by 0.05 before it goes to clamp with 0.625, so 0.5 passes 0.45.
            this.renderer.editBottomHeight = CommonUtils2.clamp(height - 0.05F, 0.625F);
        }
    }

    // mode: 1 or 2; the first call sets the state directly,
    // later changes start a transition
    public void setMode(int modeId) {
        if (modeId != 1 && modeId != 2) {
            GlLogger.logInt(modeId, "Wrong mode setting ", "SimplifiedVoiceBorderRender");
        } else if (this.renderer.firstMode) {
            this.renderer.mode = modeId;
            // The first call jumps straight to the end state: mode 1 sets modeChangeAnim to 1 and
            // mode 2 sets it to 0.
            this.renderer.modeChangeAnim = modeId != 1 ? 0.0F : 1.0F;
            this.renderer.firstMode = false;
        } else if (this.renderer.mode != modeId) {
            this.renderer.mode = modeId;
            this.renderer.modeChangeSpeed = modeId == 1 ? 0.11F : -0.11F;
        }
    }

    // mode: 1 or 2
    public void setWakeMode(int modeId) {
        if (modeId != 1 && modeId != 2) {
            GlLogger.logInt(modeId, "Wrong wake mode setting ", "SimplifiedVoiceBorderRender");
        } else {
            // Unlike setMode, every valid call here stores directly, with no first-call handling.
            this.renderer.wakeMode = modeId;
        }
    }

    public void setRadius(float radius) {
        if (radius < 0.0F || radius > 1.0F) {
            InlineHelpers.logInfoWithFloat("Wrong radius = ", "SimplifiedVoiceBorderRender", radius);
        }
        this.renderer.radius = radius;
    }

}
