package com.hihonor.uikit.hnfloatingcapsule.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Field;

/**
 * Stand-in for the UI kit floating capsule: a LinearLayout shown in its own window (its parent is
 * the window's root). The text alpha applies to its text views; the kit's blur is not offered.
 */
public class HnFloatingCapsule extends LinearLayout {
    /** WindowManager.LayoutParams.PRIVATE_FLAG_NO_MOVE_ANIMATION, which the platform hides. */
    private static final int PRIVATE_FLAG_NO_MOVE_ANIMATION = 0x00000040;
    private float textAlpha = 1f;
    private float blurCornerRadiusScale = 1f;

    public HnFloatingCapsule(Context context) {
        super(context);
    }

    public HnFloatingCapsule(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HnFloatingCapsule(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The root of the capsule's window, or null while it is not in one. */
    public ViewGroup getParentView() {
        return getParent() instanceof ViewGroup ? (ViewGroup) getParent() : null;
    }

    /** The capsule has no separate scrolling content container. */
    public View getContainerView() {
        return null;
    }

    public WindowManager getWindowManager() {
        return getContext().getSystemService(WindowManager.class);
    }

    public float getTextAlpha() {
        return textAlpha;
    }

    public void setTextAlpha(float alpha) {
        textAlpha = alpha;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof TextView) {
                getChildAt(i).setAlpha(alpha);
            }
        }
    }

    public void setBlurCornerRadiusScale(float scale) {
        blurCornerRadiusScale = scale;
    }

    /** Turns the system's move animation of the window off (or on again). */
    public void setParamsNoSystemTranslationAnim(WindowManager.LayoutParams params, boolean noAnimation) {
        try {
            Field privateFlags = WindowManager.LayoutParams.class.getField("privateFlags");
            int flags = privateFlags.getInt(params);
            privateFlags.setInt(params, noAnimation ? flags | PRIVATE_FLAG_NO_MOVE_ANIMATION
                    : flags & ~PRIVATE_FLAG_NO_MOVE_ANIMATION);
        } catch (ReflectiveOperationException | RuntimeException e) {
            // the platform hides the field: the window keeps its animation
        }
    }
}
