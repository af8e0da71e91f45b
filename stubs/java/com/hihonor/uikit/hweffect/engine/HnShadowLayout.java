package com.hihonor.uikit.hweffect.engine;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

/**
 * Stand-in for the UI kit shadow layout: a FrameLayout whose shadow, when shown, is an elevation
 * of 4 dp per shadow level. The kit paints its shadow into the layout's background, which users read
 * (its bounds); here that background is clear.
 */
public class HnShadowLayout extends FrameLayout {
    private int shadowType;
    private int shadowBaseType;
    private int shadowLevel;
    private boolean showShadow;

    public HnShadowLayout(Context context) {
        this(context, null);
    }

    public HnShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HnShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (getBackground() == null) {
            setBackground(new ColorDrawable(Color.TRANSPARENT));
        }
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

    /** Rounds the layout's corners (outline and clip) to the given radius in pixels. */
    public void setCornerRadius(final int radius) {
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(radius > 0);
    }
}
