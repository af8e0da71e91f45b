package com.hihonor.uikit.hweffect.engine;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the UI kit shadow layout: a FrameLayout whose shadow, when shown, is an elevation
 * of 4 dp per shadow level.
 */
public class HnShadowLayout extends FrameLayout {
    private int shadowType;
    private int shadowBaseType;
    private int shadowLevel;
    private boolean showShadow;

    public HnShadowLayout(Context context) {
        super(context);
    }

    public HnShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HnShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setShadowType(int type) {
        shadowType = type;
    }

    public void setShadowBaseType(int baseType) {
        shadowBaseType = baseType;
    }

    public void setShadowLevel(int level) {
        shadowLevel = level;
        setShowShadow(showShadow);
    }

    public void setShowShadow(boolean show) {
        showShadow = show;
        setElevation(show ? shadowLevel * 4 * getResources().getDisplayMetrics().density : 0f);
    }
}
