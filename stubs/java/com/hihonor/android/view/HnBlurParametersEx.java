package com.hihonor.android.view;

/** Stand-in for the system's live view blur settings: kind, mode and scale. */
public class HnBlurParametersEx {
    private final int blurType;
    private BlurMode blurMode = BlurMode.Others;
    private float scaleX = 1f;
    private float scaleY = 1f;

    public HnBlurParametersEx(int blurType) {
        this.blurType = blurType;
    }

    public enum BlurMode {
        Others,
        BitmapBackgroundBlur
    }

    public BlurMode getBlurMode() {
        return blurMode;
    }

    public void setBlurMode(BlurMode blurMode) {
        this.blurMode = blurMode;
    }

    public float getScaleX() {
        return scaleX;
    }

    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }
}
