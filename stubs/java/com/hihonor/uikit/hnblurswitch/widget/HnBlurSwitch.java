package com.hihonor.uikit.hnblurswitch.widget;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the UI kit's background blur switch. This stand-in offers no blur: the device
 * reports no blur ability and the settings are kept without effect.
 */
public class HnBlurSwitch {
    private final View view;
    private final int blurType;
    private boolean blurEnabled;
    private int maskColor;

    public HnBlurSwitch(Context context, View view, int blurType) {
        this.view = view;
        this.blurType = blurType;
    }

    public static boolean isDeviceBlurAbilityOn(Context context) {
        return false;
    }

    public void setBlurOutLine(int left, int top, int right, int bottom, float radius) {
    }

    public void setCustomizeBlurMaskColor(int color) {
        this.maskColor = color;
    }

    public void setNeedClipToOutLine(boolean clip) {
    }

    public void setViewBlurEnable(boolean enable) {
        this.blurEnabled = enable;
    }
}
