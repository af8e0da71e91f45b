package com.hihonor.android.view;

/** Stand-in for the system's bitmap blur settings: radius, saturation and the mask colour laid over. */
public class HnStaticBlurParamsEx {
    private final float saturation;
    private final int maskColor;
    private int radius;

    public HnStaticBlurParamsEx(int blurType) {
        this(1f, 1, 0, 0, BlurMethod.Gaussian);
    }

    public HnStaticBlurParamsEx(float saturation, int scale, int radius, int maskColor, BlurMethod method) {
        this.saturation = saturation;
        this.radius = radius;
        this.maskColor = maskColor;
    }

    public enum BlurMethod {
        Gaussian
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public int getRadius() {
        return radius;
    }

    public float getSaturation() {
        return saturation;
    }

    public int getMaskColor() {
        return maskColor;
    }
}
